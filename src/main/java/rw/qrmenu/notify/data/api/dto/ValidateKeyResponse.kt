/*
 * Key validation reply, parsed by Moshi's generated adapter.
 */
package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults let replies that omit any field still parse; a missing success reads as false.
 */
@JsonClass(generateAdapter = true)
data class ValidateKeyResponse(
    @Json(name = "success")           val success: Boolean = false,
    @Json(name = "establishmentId")   val establishmentId: Long? = null,
    @Json(name = "establishmentName") val establishmentName: String? = null,
    @Json(name = "message")           val message: String? = null
)
