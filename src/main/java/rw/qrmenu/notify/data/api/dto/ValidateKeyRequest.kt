/*
 * Request body carrying one key string, serialized as the JSON field unique_key.
 */
package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateKeyRequest(
    @Json(name = "unique_key") val uniqueKey: String
)
