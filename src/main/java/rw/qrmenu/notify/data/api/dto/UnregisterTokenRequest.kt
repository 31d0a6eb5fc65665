/*
 * Request body holding a single token string, written by Moshi's generated adapter.
 */
package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnregisterTokenRequest(
    @Json(name = "fcm_token") val fcmToken: String
)
