/*
 * Request body pairing a status string with an establishment key, serialized by Moshi's generated
 * adapter.
 */
package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusUpdateRequest(
    @Json(name = "status")             val status: String,
    @Json(name = "establishment_key")  val establishmentKey: String
)
