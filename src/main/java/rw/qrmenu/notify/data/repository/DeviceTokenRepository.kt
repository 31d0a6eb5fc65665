/*
 * Fetches this device's FCM token and registers or unregisters it with the backend. Every method
 * wraps its work in runCatching, so exceptions come back as a failed Result instead of being
 * thrown. registerCurrent reads the stored establishment key and hands it to registerWithKey with
 * the token. unregisterCurrent sends only the token.
 */
package rw.qrmenu.notify.data.repository

import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import rw.qrmenu.notify.data.api.ApiService
import rw.qrmenu.notify.data.api.dto.RegisterTokenRequest
import rw.qrmenu.notify.data.api.dto.UnregisterTokenRequest
import rw.qrmenu.notify.data.local.PreferencesRepository

/**
 * Wraps FCM token retrieval and the backend's register/unregister endpoints.
 */
@Singleton
class DeviceTokenRepository @Inject constructor(
    private val api: ApiService,
    private val preferences: PreferencesRepository,
) {

    suspend fun registerCurrent(): Result<Unit> = runCatching {
        val key = preferences.currentKey()
        if (key == null) {
            Log.d(TAG, "Skip register: no establishment paired")
            // With no paired key this returns a successful Result without contacting Firebase or
            // the backend.
            return@runCatching
        }
        val fcmToken = FirebaseMessaging.getInstance().token.await()
        // The outcome of the registration itself is not propagated.
        registerWithKey(key, fcmToken)
    }

    suspend fun registerWithKey(key: String, fcmToken: String): Result<Unit> = runCatching {
        // deviceInfo joins manufacturer and model, and trim removes the edge spaces if either is
        // blank.
        val response = api.registerDeviceToken(
            RegisterTokenRequest(
                accessKey = key,
                fcmToken = fcmToken,
                platform = "android",
                deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
            )
        )
        // A non-2xx status becomes a failed Result via the exception from error().
        if (!response.isSuccessful) {
            error("registerDeviceToken HTTP ${response.code()}")
        }
        Log.d(TAG, "FCM token registered")
    }

    suspend fun unregisterCurrent(): Result<Unit> = runCatching {
        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Log.w(TAG, "Could not get token to unregister: ${e.message}")
            // A token fetch failure ends in success, and no backend call is made.
            return@runCatching
        }
        val response = api.unregisterDeviceToken(UnregisterTokenRequest(token))
        // An HTTP failure is only logged, and the Result stays successful.
        if (!response.isSuccessful) {
            Log.w(TAG, "unregisterDeviceToken HTTP ${response.code()}")
        } else {
            Log.d(TAG, "FCM token unregistered")
        }
    }

    companion object {
        private const val TAG = "DeviceTokenRepo"
    }
}
