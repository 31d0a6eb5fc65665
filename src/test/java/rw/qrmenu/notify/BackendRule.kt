package rw.qrmenu.notify

import android.content.Context
import android.media.RingtoneManager
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendStub
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.data.local.dataStore

/**
 * A fresh backend stand-in for each test, on the port that the app's backend setting names; the
 * app's stored preferences, which outlive one test in the same JVM, are cleared after it.
 */
class BackendRule : ExternalResource() {
    /**
     * Replaced on every start and restartWith, so read it through this property rather than
     * holding on to it.
     */
    lateinit var stub: BackendStub
    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Builds a new repository on each access, over the same app dataStore.
     */
    val preferences get() = PreferencesRepository(context)

    override fun before() = start(Paths.get("stubs/backend/data.json"))

    private fun start(data: Path) {
        // The port comes from qrmenu.api.url, the address the app calls, so the app reaches this
        // stub without further setup.
        stub = BackendStub.start(URI(System.getProperty("qrmenu.api.url")).port, data)
    }

    /** Restarts the backend on the same port with edited data, such as one more order. */
    fun restartWith(edit: (String) -> String) {
        // Stopping first frees the port for the new stub.
        stub.stop()
        // The edited copy goes to a temp file, so the default data file stays unchanged for later
        // tests.
        start(Files.createTempFile("data", ".json").also { Files.writeString(it, edit(Files.readString(Paths.get("stubs/backend/data.json")))) })
    }

    override fun after() {
        stub.stop()
        // Clearing the dataStore keeps one test's pairing and key history out of the next test in
        // the same JVM.
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    /** Changes a status on the backend as the restaurant's own dashboard would. */
    fun setStatus(list: String, id: Long, status: String) {
        val body = """{"status":"$status","establishment_key":"DEMO-KEY"}""".toRequestBody("application/json".toMediaType())
        val put = Request.Builder().url(stub.baseUrl() + "api/notify/$list/$id/status").put(body).build()
        // Fails at once unless the stub answers 200, so a wrong list name or id shows up here.
        OkHttpClient().newCall(put).execute().use { check(it.code == 200) }
    }

    /**
     * Counts alert sounds: each SoundPlayer.playAlert builds a ringtone, whose player Robolectric
     * creates once the notification sound is known to it.
     */
    fun countRings(): AtomicInteger {
        // This is the same URI SoundPlayer asks for, so the media info registered here matches its
        // ringtone.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // MediaInfo(1000, 0) describes a 1000 ms clip with no preparation delay; without it, the
        // shadow player cannot load the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Counts every MediaPlayer created from now on, so call it before launching to catch the
        // first ring.
        return AtomicInteger().also { rings -> ShadowMediaPlayer.setCreateListener { _, _ -> rings.incrementAndGet() } }
    }

    /** Stores a pairing as a successful Connect does, then starts the app's activity. */
    fun launchPaired(key: String = "DEMO-KEY", name: String = "Demo Bistro"): ActivityScenario<MainActivity> {
        // Stored before launch, so MainActivity starts already paired.
        runBlocking { preferences.savePairing(key, 1, name) }
        return ActivityScenario.launch(MainActivity::class.java)
    }
}

/** Waits for the text, then for animations (a sheet sliding in) to settle before any click. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
    // Waits up to 10 seconds; waitUntil throws on timeout, which fails the test.
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks through the node's click action rather than a touch, which a moving sheet can miss. */
fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)
