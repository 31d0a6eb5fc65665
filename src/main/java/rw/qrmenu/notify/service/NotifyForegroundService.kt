/*
 * Polls the three order lists every five seconds while running as a foreground service, and alerts
 * when any list gets longer. The companion starts and stops the service. onCreate promotes it to
 * the foreground with an ongoing notification and starts the loop. The loop is tied to the
 * service's lifecycle. The last seen sizes live in three fields that only the loop reads and
 * writes, and a growth check against them triggers the sound plus a separate high-priority
 * notification.
 */
package rw.qrmenu.notify.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rw.qrmenu.notify.MainActivity
import rw.qrmenu.notify.R
import rw.qrmenu.notify.data.local.PreferencesRepository
import rw.qrmenu.notify.data.repository.OrderRepository
import rw.qrmenu.notify.util.NotificationHelper
import rw.qrmenu.notify.util.SoundPlayer

/**
 * Foreground service that provides an order refresh tick, playing an alert and posting a
 * notification whenever any of the order lists grows. It keeps an ongoing notification as
 * required by Android for foreground services.
 */
@AndroidEntryPoint
class NotifyForegroundService : Hilt_NotifyForegroundService() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NotifyForegroundService::class.java)
            // startForegroundService requires the service to call startForeground soon after
            // starting, which onCreate does.
            ContextCompat.startForegroundService(context, intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, NotifyForegroundService::class.java))
        }
    }

    @Inject lateinit var orderRepository: OrderRepository
    @Inject lateinit var preferences: PreferencesRepository
    @Inject lateinit var soundPlayer: SoundPlayer

    /**
     * Sizes from the previous successful poll start at zero, so the first poll with any non-empty
     * list counts as growth and alerts.
     */
    private var lastDine = 0
    private var lastPickup = 0
    private var lastWaiter = 0

    override fun onCreate() {
        super.onCreate()
        // Uses id 1001 for the ongoing notification, which keeps it separate from the new-order
        // notification's id 2001.
        startForeground(1001, buildServiceNotification())
        startPollingLoop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY lets the system recreate the service after it is killed, and onCreate then
        // starts a fresh loop with the counters back at zero.
        return START_STICKY
    }

    private fun startPollingLoop() {
        // lifecycleScope ends the loop when the service's lifecycle is destroyed.
        lifecycleScope.launch {
            while (true) {
                try {
                    val key = preferences.currentKey()
                    // Without a stored key, nothing is fetched and the last sizes stay as they
                    // were.
                    if (!key.isNullOrBlank()) {
                        val dine = orderRepository.fetchDineIn()
                        val pickup = orderRepository.fetchPickup()
                        val wait = orderRepository.fetchWaiterCalls()
                        // Growth is checked per list, e.g. with last sizes 3/0/1 and new sizes
                        // 2/1/1, pickup grew, so it alerts; a list that only shrank does not alert
                        // but lowers its baseline.
                        val grew = dine.size > lastDine || pickup.size > lastPickup || wait.size > lastWaiter
                        lastDine = dine.size
                        lastPickup = pickup.size
                        lastWaiter = wait.size
                        if (grew) {
                            soundPlayer.playAlert()
                            notifyNewOrder()
                        }
                    }
                } catch (e: Throwable) {
                    // Swallow — next tick will retry.
                }
                // The wait also runs after a failed tick, so a failure is retried five seconds
                // later.
                delay(5000)
            }
        }
    }

    private fun buildServiceNotification(): Notification {
        // Request code 0 here and 1 in notifyNewOrder give the two notifications separate
        // PendingIntents for the same activity.
        val tapIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, NotificationHelper.CHANNEL_SERVICE)
            .setContentTitle(getString(R.string.service_running_title))
            .setContentText(getString(R.string.service_running_text))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentIntent(tapIntent)
            .setOngoing(true)
            .build()
    }

    private fun notifyNewOrder() {
        val tapIntent = PendingIntent.getActivity(
            this, 1, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val n = NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ORDERS)
            .setContentTitle(getString(R.string.new_order_title))
            .setContentText(getString(R.string.new_order_text))
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(tapIntent)
            .setAutoCancel(true)
            .build()
        val mgr = NotificationManagerCompat.from(this)
        // Posting is skipped when notifications are disabled, and the fixed id 2001 replaces the
        // previous new-order notification rather than stacking another.
        if (mgr.areNotificationsEnabled()) mgr.notify(2001, n)
    }
}
