package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ties this device's FCM token to the paired establishment's key.
 */
@JsonClass(generateAdapter = true)
data class RegisterTokenRequest(
    @Json(name = "access_key")  val accessKey: String,
    @Json(name = "fcm_token")   val fcmToken: String,
    @Json(name = "platform")    val platform: String,
    @Json(name = "device_info") val deviceInfo: String
)
