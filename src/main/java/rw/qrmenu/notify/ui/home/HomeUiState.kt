/*
 * Immutable home screen state holding dine-in table groups, takeaway orders and waiter calls; the
 * defaults describe an empty, connected, idle screen with no error.
 */
package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.WaiterCallDto

data class HomeUiState(
    val dineInTables: List<TableGroup> = emptyList(),
    val takeaway: List<OrderDto> = emptyList(),
    val waiterCalls: List<WaiterCallDto> = emptyList(),
    val loading: Boolean = false,
    val connected: Boolean = true,
    val errorMessage: String? = null,
)
