/*
 * Registers two channels and posts order alerts. The high-importance orders channel and the
 * low-importance service channel are created in createChannels. On Android 8 and later, that call
 * must run before showOrderAlert, or the alert has no channel to appear on. Each alert opens
 * MainActivity when tapped and removes itself afterwards.
 */
package rw.qrmenu.notify.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import rw.qrmenu.notify.MainActivity
import rw.qrmenu.notify.R

/** Owns the "orders" and "service" channels and posts order alerts on the first. */
@Singleton
class NotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Creating a channel that already exists only updates its name and description, so this method
     * can run at every start.
     */
    fun createChannels() {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ORDERS,
                context.getString(R.string.notif_channel_orders),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply { description = context.getString(R.string.notif_channel_orders_desc) }
        )
        // Low importance means notifications posted on the service channel make no sound.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_SERVICE,
                context.getString(R.string.notif_channel_service),
                NotificationManager.IMPORTANCE_LOW,
            ).apply { description = context.getString(R.string.notif_channel_service_desc) }
        )
    }

    /** Each alert gets its own id, so a burst of orders shows as separate notifications. */
    fun showOrderAlert(title: String, body: String) {
        // Request code 0 together with FLAG_UPDATE_CURRENT makes all alerts share one
        // PendingIntent that is updated in place. Newer Android versions require a mutability
        // flag, which FLAG_IMMUTABLE supplies.
        val tapIntent = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // PRIORITY_HIGH only matters before Android 8. From Android 8 on, the orders channel's
        // importance decides how the alert is shown.
        val notification = NotificationCompat.Builder(context, CHANNEL_ORDERS)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(tapIntent)
            .setAutoCancel(true)
            .build()
        val manager = NotificationManagerCompat.from(context)
        // If the user has turned notifications off, the alert is skipped without any error.
        if (manager.areNotificationsEnabled()) {
            // The id is the current time in milliseconds narrowed to Int, which keeps only the low
            // 32 bits.
            manager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }

    /**
     * Once a channel exists on a device, code cannot change its importance under the same id.
     */
    companion object {
        const val CHANNEL_ORDERS = "orders"
        const val CHANNEL_SERVICE = "service"
    }
}
