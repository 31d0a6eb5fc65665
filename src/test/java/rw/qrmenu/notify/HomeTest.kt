/*
 * Drives the home board through its UI against the backend that BackendRule starts for each test.
 * The tests cover which tables, takeaway orders and waiter calls are shown, the connection-lost
 * text, status changes sent from the order sheet, logout, and when the alert sound plays. Each
 * test launches the app, waits for text, taps through semantics actions, and then checks either
 * the screen or the statuses and tokens the backend holds. Replies and coroutine resumptions
 * arrive asynchronously, so every wait polls for up to ten seconds.
 */
package rw.qrmenu.notify

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rw.qrmenu.notify.service.NotifyForegroundService

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    // waitForIdle runs the main looper, where the app's coroutines resume.
    private fun waitForStatus(id: Long, status: String) =
        compose.waitUntil(10_000) { compose.waitForIdle(); backend.stub.status(id) == status }
    /**
     * Waits until no node carries the text, for example after a status change removes a card or a
     * button.
     */
    private fun waitGone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun boardShowsActiveTablesTakeawayAndWaiterCalls() {
        backend.launchPaired()
        compose.waitForText("Table 5")
        compose.onNodeWithText("Table 9").assertExists() // a waiter call alone
        compose.onNodeWithText("Table 8").assertDoesNotExist() // its only order is completed
        // Takeaway and Waiter calls switch the board between its lists. P-203 is expected to be
        // absent from the takeaway list.
        compose.onNodeWithText("Takeaway").tap()
        compose.waitForText("P-201")
        compose.onNodeWithText("P-203").assertDoesNotExist()
        compose.onNodeWithText("Waiter calls").tap()
        compose.waitForText("Water please")
    }

    @Test
    fun connectionLostShowsWhenBackendIsDown() {
        backend.launchPaired()
        compose.waitForText("Live")
        // The backend is stopped first, so the next refresh has to fail.
        backend.stub.stop()
        compose.onNodeWithContentDescription("Refresh").tap()
        // Matching as a substring lets the message carry more text around these words.
        compose.waitForText("Connection lost", substring = true)
    }

    @Test
    fun tableTapAcknowledgesItsCallsAndOpensItsNewestOrder() {
        backend.launchPaired()
        compose.waitForText("Table 5")
        // Tapping the table should open its newest order, D-101, and set waiter call 302 to
        // acknowledged on the backend.
        compose.onNodeWithText("Table 5").tap()
        compose.waitForText("2 × Burger")
        compose.onNodeWithText("D-101").assertExists()
        waitForStatus(302, "acknowledged")
    }

    /** Opens an order from its card, presses one of the sheet's buttons and waits for the backend. */
    private fun act(card: String, item: String, button: String, id: Long, status: String) {
        // This helper waits for the backend first and then for the button to leave the sheet, so
        // the next act starts on a settled board.
        compose.onNodeWithText(card).tap()
        compose.waitForText(item)
        compose.onNodeWithText(button).tap()
        waitForStatus(id, status)
        waitGone(button)
    }

    @Test
    fun acceptAndCompleteReachTheBackendAndTheListsFollow() {
        backend.launchPaired()
        compose.waitForText("Table 7")
        // Accept sets a dine-in order to acknowledged but a takeaway order to preparing. Complete
        // sets completed in both lists.
        act("Table 5", "2 × Burger", "Accept", 101, "acknowledged")
        act("Table 7", "2 × Margherita Pizza", "Complete", 103, "completed")
        // Order 103 was Table 7's only order, so completing it removes the table card.
        waitGone("Table 7")
        compose.onNodeWithText("Takeaway").tap()
        act("P-201", "2 × Chicken Wrap", "Accept", 201, "preparing")
        act("P-202", "1 × Veggie Bowl", "Complete", 202, "completed")
        waitGone("P-202")
    }

    @Test
    fun logoutUnregistersTokenClearsPairingAndKeepsSavedKeys() {
        // Pairing goes through the form instead of launchPaired, so a device token gets registered
        // and logout has one to remove.
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasSetTextAction()).performTextInput("DEMO-KEY")
        compose.onNodeWithText("Connect").tap()
        compose.waitForText("Table 5")
        assertEquals(1, backend.stub.registeredTokens().size)

        compose.onNodeWithContentDescription("Logout").tap()
        compose.waitForText("Pair with your restaurant")
        // After logout, the token must be gone from the backend and the current key cleared, while
        // the key history stays.
        assertTrue(backend.stub.registeredTokens().isEmpty())
        assertNull(runBlocking { backend.preferences.currentKey() })
        assertEquals(listOf("DEMO-KEY"), runBlocking { backend.preferences.savedKeysFlow.first() })
        // Logout must also stop NotifyForegroundService.
        val stopped = shadowOf(backend.context as Application).nextStoppedService
        assertEquals(NotifyForegroundService::class.java.name, stopped.component?.className)

        compose.onNode(hasSetTextAction()).performTextReplacement("CAFE-KEY") // the board of a new pairing
        compose.onNodeWithText("Connect").tap()
        // Table 1 confirms that the board reloads for the new key after a fresh pairing.
        compose.waitForText("Table 1")
    }

    @Test
    fun ringsOnlyWhenAnActiveListGrows() {
        // countRings runs before the launch, so the ring from the first load is counted.
        val rings = backend.countRings()
        backend.launchPaired()
        compose.waitForText("Table 5")
        compose.waitUntil(10_000) { compose.waitForIdle(); rings.get() == 1 } // first load: from nothing
        backend.setStatus("orders", 101, "completed") // shrinks
        compose.onNodeWithContentDescription("Refresh").tap()
        waitGone("2 active") // Table 5 keeps one
        // A list that shrinks plays nothing, so the count is still one.
        assertEquals(1, rings.get())
        backend.setStatus("pickup-orders", 203, "pending") // grows
        compose.onNodeWithContentDescription("Refresh").tap()
        // The grown takeaway list should bring the count to exactly two.
        compose.waitUntil(10_000) { compose.waitForIdle(); rings.get() == 2 }
    }
}
