package rw.qrmenu.notify

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import backendstub.BackendStub
import java.io.File
import java.net.URI
import java.nio.file.Paths
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part for the README's start command (`mvn -q -Prun test [-Dkey=…]`): starts the
 * backend stand-in and the app's MainActivity, pairs with the key if one is given, then prints
 * the text on screen and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val port = URI(System.getProperty("qrmenu.api.url")).port
        val stub = BackendStub.start(port, Paths.get(System.getProperty("launcher.data", "stubs/backend/data.json")))
        try {
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            // waitForIdle runs the main looper, where the app's coroutines resume; waitUntil alone does not.
            compose.waitUntil(15_000) { compose.waitForIdle(); shows("Pair with your restaurant") }
            val key = System.getProperty("launcher.key").orEmpty()
            if (key.isNotBlank()) {
                compose.onNode(hasSetTextAction()).performTextInput(key)
                compose.onNodeWithText("Connect").performSemanticsAction(SemanticsActions.OnClick)
                // Paired: home's connection line shows; refused: the pair screen's button is back.
                compose.waitUntil(15_000) {
                    compose.waitForIdle()
                    if (shows("Pair with your restaurant")) shows("Connect") else shows("Live") || shows("Connection lost", substring = true)
                }
            }
            // Settled: the text on screen has stayed the same for a second (the first orders are in).
            var last = screenText()
            var since = System.currentTimeMillis()
            compose.waitUntil(15_000) {
                compose.waitForIdle()
                val now = screenText()
                if (now != last) { last = now; since = System.currentTimeMillis() }
                System.currentTimeMillis() - since > 1_000
            }
            println("---- text on screen ----")
            last.forEach(::println)
            // Compose's captureToImage() waits for a redraw that Robolectric never runs; the
            // window's views drawn into a bitmap (native graphics) give the same picture.
            val png = File("target/screen.png").absoluteFile
            scenario.onActivity { activity ->
                png.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("screenshot: $png")
        } finally {
            stub.stop()
        }
    }

    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun screenText() = texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).filter { it.isNotBlank() }

    /** Text and field contents of the node and its descendants, in tree order. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap(::texts)
}
