/*
 * Checks which screen MainActivity opens at launch. With nothing stored it should show the pairing
 * form. After BackendRule has stored a pairing, it should show the home board with the
 * establishment name and its tables.
 */
package rw.qrmenu.notify

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The order-0 rule wraps the compose rule, so the backend starts before the activity and the
     * preferences are cleared after it.
     */
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun unpairedStartShowsPairScreen() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Pair with your restaurant")
        compose.onNodeWithText("Establishment key").assertExists()
    }

    @Test
    fun pairedStartOpensHome() {
        // launchPaired writes the pairing before it starts the activity, so the app never shows
        // the pairing form.
        backend.launchPaired()
        compose.waitForText("Demo Bistro")
        compose.waitForText("Table 5")
        compose.onNodeWithText("Pair with your restaurant").assertDoesNotExist()
    }
}
