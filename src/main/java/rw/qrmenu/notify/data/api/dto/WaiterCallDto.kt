/*
 * Waiter call record parsed from JSON; called_at stays an unparsed string.
 */
package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is required; any other field may be absent or null, which leaves it null.
 */
@JsonClass(generateAdapter = true)
data class WaiterCallDto(
    @Json(name = "id")           val id: Long,
    @Json(name = "table_id")     val tableId: Long? = null,
    @Json(name = "table_name")   val tableName: String? = null,
    @Json(name = "status")       val status: String? = null,
    @Json(name = "called_at")    val calledAt: String? = null,
    @Json(name = "notes")        val notes: String? = null
)
