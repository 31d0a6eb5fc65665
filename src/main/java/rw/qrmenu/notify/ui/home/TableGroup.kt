package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto

/** A table's dine-in orders + its pending waiter calls. */
data class TableGroup(
    val tableId: Long,
    val tableName: String,
    val orders: List<OrderDto>,            // sorted newest-first
    val unreadCount: Int,                  // count of orders with an active dine-in status
    val hasWaiterCall: Boolean,
    val waiterCallIds: List<Long> = emptyList(),
    val waiterCallNotes: List<String> = emptyList()
)
