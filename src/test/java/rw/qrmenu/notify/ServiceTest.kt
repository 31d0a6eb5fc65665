/*
 * Runs NotifyForegroundService on its own, with a stored pairing. On creation it must show its
 * running notification in the foreground. Each time its polling sees an active list grow, it must
 * ring and post a "New order" notification, which the test reads at id 2001. The test advances the
 * main looper's clock, because the polling loop resumes on that looper.
 */
package rw.qrmenu.notify

import android.app.NotificationManager
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rw.qrmenu.notify.service.NotifyForegroundService

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    @get:Rule val backend = BackendRule()

    /** Runs the main looper, where the polling loop resumes, and its clock until the condition holds. */
    private fun pollUntil(condition: () -> Boolean) {
        // The loop runs 200 rounds of 100 ms of looper time, which is at most 20 s of simulated
        // time. Each round also sleeps 25 ms of real time so that network replies from other
        // threads can arrive.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun growingListAlertsAndNotifies() {
        // The pairing must be stored before the service is created, because the service polls for
        // this key.
        runBlocking { backend.preferences.savePairing("DEMO-KEY", 1, "Demo Bistro") }
        val rings = backend.countRings()
        val service = Robolectric.buildService(NotifyForegroundService::class.java).create().get()
        val manager = backend.context.getSystemService(NotificationManager::class.java)!!
        assertEquals("QR Menu Notify is running", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))

        pollUntil { rings.get() == 1 } // the first poll grows from nothing
        assertEquals("New order", shadowOf(manager).getNotification(2001).extras.getString("android.title"))
        // After cancelAll, a notification under id 2001 can only come from the second alert.
        manager.cancelAll()

        // The backend restarts with one more pending takeaway order, id 299, so the next poll sees
        // the list grow.
        backend.restartWith { it.replace("\"pickup\": [", "\"pickup\": [{\"id\": 299, \"status\": \"pending\"},") }
        pollUntil { rings.get() == 2 }
        // The safe calls make a missing notification fail the comparison instead of throwing.
        assertEquals("New order", shadowOf(manager).getNotification(2001)?.extras?.getString("android.title"))
    }
}
