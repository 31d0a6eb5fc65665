/*
 * Detail state for one order; it starts as loading, with null items and no error.
 */
package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.OrderItemDto

data class OrderDetailState(
    val order: OrderDto,
    val items: List<OrderItemDto>? = null,
    val loading: Boolean = true,
    val error: String? = null,
)
