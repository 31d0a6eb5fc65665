package rw.qrmenu.notify.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One line of an order as the order sheet shows it; quantity defaults to 1 when absent.
 */
@JsonClass(generateAdapter = true)
data class OrderItemDto(
    @Json(name = "id")       val id: Long,
    @Json(name = "name")     val name: String? = null,
    @Json(name = "quantity") val quantity: Int = 1,
    @Json(name = "price")    val price: Double? = null,
    @Json(name = "notes")    val notes: String? = null
)
