/*
 * Keeps the backend's device registration current and turns each incoming data message into an
 * alert and an in-app event. Token rotation triggers a registration on a background coroutine,
 * while message handling runs synchronously. Each message reads the type, title, body, table and
 * order number from the data map. It then plays the sound, shows a notification and posts one
 * event on the shared bus that the Orders screen observes.
 */
package rw.qrmenu.notify.service

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rw.qrmenu.notify.data.repository.DeviceTokenRepository
import rw.qrmenu.notify.util.FcmEvent
import rw.qrmenu.notify.util.FcmEventBus
import rw.qrmenu.notify.util.NotificationHelper
import rw.qrmenu.notify.util.SoundPlayer

/**
 * Receives FCM messages for all three order types. It:
 *   1. Registers the device's current key when the token rotates.
 *   2. Plays the alert sound + shows a notification.
 *   3. Posts an [FcmEvent] on [FcmEventBus] so the open Orders screen can refresh immediately.
 *
 * Payload keys are snake_case: new_order → {order_number, table_name},
 * pickup_order → {order_number}, waiter_call → {table_name}.
 */
@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    companion object {
        private const val TAG = "FCMService"
    }

    @Inject lateinit var deviceTokenRepository: DeviceTokenRepository
    @Inject lateinit var fcmEventBus: FcmEventBus
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var soundPlayer: SoundPlayer

    /**
     * SupervisorJob keeps one failed registration from cancelling the scope, so later token
     * rotations can still launch on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only the first 16 characters of the token are logged.
        Log.d(TAG, "onNewToken: ${token.take(16)}…")
        scope.launch {
            // The new token is not passed in; the repository is expected to look up the current
            // token itself, and a failure is only logged.
            deviceTokenRepository.registerCurrent()
                .onFailure { Log.w(TAG, "registerCurrent failed: ${it.message}") }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        Log.d(TAG, "onMessageReceived data=$data")

        val type = data["type"].orEmpty()
        // A missing or blank title falls back by type, e.g. type "waiter_call" with title "" gives
        // "Waiter requested".
        val title = data["title"].takeUnless { it.isNullOrBlank() } ?: defaultTitle(type)
        // A missing or blank body becomes an empty string.
        val body = data["body"].takeUnless { it.isNullOrBlank() }.orEmpty()
        val table = data["table_name"]
        val orderNumber = data["order_number"]

        // The sound and notification fire before the type is checked, so even an unrecognised or
        // missing type alerts.
        soundPlayer.playAlert()
        notificationHelper.showOrderAlert(title, body)

        // Any other type, including a missing one (an empty string), is still posted as
        // FcmEvent.Unknown.
        val event = when (type) {
            "new_order" -> FcmEvent.NewOrder(table)
            "pickup_order" -> FcmEvent.PickupOrder(orderNumber)
            "waiter_call" -> FcmEvent.WaiterCall(table)
            else -> FcmEvent.Unknown
        }
        fcmEventBus.post(event)
    }

    private fun defaultTitle(type: String) = when (type) {
        "new_order" -> "New order"
        "pickup_order" -> "New pickup order"
        "waiter_call" -> "Waiter requested"
        else -> "QR Menu"
    }
}
