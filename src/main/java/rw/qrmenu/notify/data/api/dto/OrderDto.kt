package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A dine-in or pickup order; only id must be present, and createdAt stays an unparsed ISO-like
 * string that sorts as text.
 */
@JsonClass(generateAdapter = true)
data class OrderDto(
    @Json(name = "id")            val id: Long,
    @Json(name = "order_number")  val orderNumber: String? = null,
    @Json(name = "table_id")      val tableId: Long? = null,
    @Json(name = "table_name")    val tableName: String? = null,
    @Json(name = "customer_name") val customerName: String? = null,
    @Json(name = "status")        val status: String? = null,
    @Json(name = "total_amount")  val totalAmount: Double? = null,
    @Json(name = "created_at")    val createdAt: String? = null
)
