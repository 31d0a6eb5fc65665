/*
 * Hands Firebase messages and token refreshes to MyFirebaseMessagingService, as the system would.
 * A new-order message must post exactly one "New order" notification and make the open board
 * refetch. A rotated token must be registered for the stored key even when no activity is open.
 */
package rw.qrmenu.notify

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rw.qrmenu.notify.service.MyFirebaseMessagingService

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Builds the service around the intent and runs its start command, which delivers the message
     * or token to the service's handlers.
     */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun messageNotifiesAndRefreshesTheBoard() {
        backend.launchPaired()
        compose.waitForText("Table 7")
        // The kitchen completes Table 7's only order on the backend; only a refresh can show it.
        backend.setStatus("orders", 103, "completed")

        // The board only shows the completed order once the message triggers a refetch.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("type", "new_order").putExtra("table_name", "Table 7"))

        // single fails unless exactly one notification was posted; android.title is the extras key
        // where the title is stored.
        val posted = shadowOf(backend.context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("New order", posted.single().extras.getString("android.title"))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Table 7").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun newTokenIsRegisteredForThePairedKey() {
        // The pairing is stored without launching any activity, so the registration can only come
        // from the service.
        runBlocking { backend.preferences.savePairing("CAFE-KEY", 2, "Corner Cafe") }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "rotated-token"))
        // Registration happens asynchronously, so the test polls the backend until the new token
        // maps to the stored key.
        compose.waitUntil(10_000) { backend.stub.registeredTokens()["rotated-token"] == "CAFE-KEY" }
    }
}
