/*
 * Feeds AuthRepository and OrderRepository fixed backend replies through a proxied ApiService. The
 * tests cover which message each failed pairing reply gives, the fallback name, and how order
 * calls treat a missing key, an error status and an empty body. Each test sets reply before
 * calling, and every method of the proxy returns that reply.
 */
package rw.qrmenu.notify.data

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import rw.qrmenu.notify.BackendRule
import rw.qrmenu.notify.data.api.ApiService
import rw.qrmenu.notify.data.api.dto.ValidateKeyResponse
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.data.repository.AuthRepository
import rw.qrmenu.notify.data.repository.DeviceTokenRepository
import rw.qrmenu.notify.data.repository.OrderRepository

/** The repositories' answers to what a backend can send, through an ApiService that answers anything with one reply. */
@RunWith(RobolectricTestRunner::class)
class RepositoryErrorsTest {
    @get:Rule val backend = BackendRule() // clears the stored preferences afterwards
    private val preferences = PreferencesRepository(ApplicationProvider.getApplicationContext())
    /**
     * reply is the answer for the next call, whatever method is called. A test changes it between
     * calls.
     */
    private var reply: Response<*> = Response.success(null)
    /**
     * calls counts the requests that reached the API, so a test can prove that none was made.
     */
    private var calls = 0
    /**
     * For a suspend method, the value the proxy returns is taken as the result, so each call
     * completes at once with reply.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
        calls++
        reply
    } as ApiService

    /**
     * Builds an error response with the given status code and an empty body.
     */
    private fun failure(code: Int) = Response.error<Any>(code, "".toResponseBody())

    @Test
    fun pairingFailsWithAMessageAndStoresNothing() = runBlocking {
        val auth = AuthRepository(api, preferences, DeviceTokenRepository(api, preferences))
        // A 401 means an invalid key. Any other error status gives "Validation failed" followed by
        // its HTTP code. A missing body gives "Empty response". success false passes the server's
        // message through. success true without an establishment id still counts as an invalid
        // key.
        val cases = listOf(
            failure(401) to "Invalid establishment key",
            failure(500) to "Validation failed (HTTP 500)",
            Response.success(null) to "Empty response",
            Response.success(ValidateKeyResponse(success = false, message = "Suspended")) to "Suspended",
            Response.success(ValidateKeyResponse(success = true, establishmentId = null)) to "Invalid establishment key",
        )
        cases.forEach { (answer, message) ->
            reply = answer
            assertEquals(message, auth.pair("K1").exceptionOrNull()?.message)
        }
        // None of the five failures stored a key.
        assertNull(preferences.currentKey())
    }

    @Test
    fun pairingWithoutANameStoresAFallback() = runBlocking {
        reply = Response.success(ValidateKeyResponse(success = true, establishmentId = 7))
        val auth = AuthRepository(api, preferences, DeviceTokenRepository(api, preferences))
        // The key is trimmed to K7, and with no name in the reply, "Restaurant" is returned.
        assertEquals("Restaurant", auth.pair(" K7 ").getOrThrow())
        assertEquals("K7", preferences.currentKey())
    }

    @Test
    fun ordersNeedAKeyAndASuccessfulReply() = runBlocking {
        val orders = OrderRepository(api, preferences)
        // Without a stored key, the fetch fails with "Not paired" before any request is made, so
        // the call count stays at zero.
        assertEquals("Not paired", runCatching { orders.fetchDineIn() }.exceptionOrNull()?.message)
        assertEquals(0, calls)

        preferences.savePairing("K1", 1, "R1")
        reply = failure(503)
        // Any unsuccessful status surfaces as "HTTP" followed by its code, for fetches and status
        // updates alike.
        assertEquals("HTTP 503", runCatching { orders.fetchWaiterCalls() }.exceptionOrNull()?.message)
        assertEquals("HTTP 503", runCatching { orders.updatePickupStatus(1, "completed") }.exceptionOrNull()?.message)
        reply = Response.success(null)
        // A successful reply without a body gives an empty list instead of an error.
        assertEquals(emptyList<Any>(), orders.fetchPickup())
    }
}
