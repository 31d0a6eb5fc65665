/*
 * Runs the pairing form end to end against the backend. A good key stores the establishment name,
 * registers the device token, starts the foreground service and opens the board. A blank key and
 * an unknown key each show their own message. A key from the history can be used to connect again.
 */
package rw.qrmenu.notify

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rw.qrmenu.notify.service.NotifyForegroundService

@RunWith(RobolectricTestRunner::class)
class PairingTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * performClick is used here because the pairing form has no moving sheet that a touch could
     * miss.
     */
    private fun connectWith(key: String) {
        compose.onNode(hasSetTextAction()).performTextInput(key)
        compose.onNodeWithText("Connect").performClick()
    }

    @Test
    fun goodKeyStoresNameRegistersTokenAndOpensHome() {
        ActivityScenario.launch(MainActivity::class.java)
        // The spaces around the key are trimmed before validation; the token registered under the
        // bare key below confirms this.
        connectWith(" DEMO-KEY ")
        compose.waitForText("Demo Bistro")
        compose.waitForText("Table 5")
        assertEquals("Demo Bistro", runBlocking { backend.preferences.establishmentNameFlow.first() })
        // The registered-tokens map goes from token to key, so its only value must be the trimmed
        // key.
        assertEquals(listOf("DEMO-KEY"), backend.stub.registeredTokens().values.toList())
        // A successful pairing starts NotifyForegroundService.
        val started = shadowOf(backend.context as android.app.Application).nextStartedService
        assertEquals(NotifyForegroundService::class.java.name, started.component?.className)
    }

    @Test
    fun emptyKeyAsksForOne() {
        ActivityScenario.launch(MainActivity::class.java)
        // A key of spaces alone counts as empty.
        connectWith("   ")
        compose.waitForText("Enter an establishment key")
    }

    @Test
    fun wrongKeyIsRefused() {
        ActivityScenario.launch(MainActivity::class.java)
        connectWith("NOPE")
        compose.waitForText("Invalid establishment key")
        // A refused key leaves no current key stored.
        assertEquals(null, runBlocking { backend.preferences.currentKey() })
    }

    @Test
    fun recentKeyFillsTheField() {
        // Saving and then clearing a pairing leaves CAFE-KEY in the history with no current key,
        // so the app opens on the form with the key listed.
        runBlocking { backend.preferences.savePairing("CAFE-KEY", 2, "Corner Cafe"); backend.preferences.clearPairing() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Recent keys")
        compose.onNodeWithText("CAFE-KEY").performClick()
        compose.onNodeWithText("Connect").performClick()
        compose.waitForText("Corner Cafe")
    }
}
