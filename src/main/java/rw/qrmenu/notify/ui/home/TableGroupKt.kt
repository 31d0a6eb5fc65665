/*
 * Builds per-table groups for the home screen from flat order and waiter-call lists, and filters
 * out finished orders. groupDineInByTable makes one group per table that has orders, adds groups
 * for tables with only pending calls, then sorts the groups.
 */
@file:JvmName("TableGroupKt")

package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.WaiterCallDto

// Dine-in statuses counted towards a table's unread count.
private val ACTIVE_DINE_STATUSES = setOf("pending", "acknowledged", "preparing", "ready")

/**
 * Status match is case-sensitive and keeps null statuses, unlike filterActivePickup, which
 * lowercases first.
 */
fun List<OrderDto>.filterActiveDineIn(): List<OrderDto> =
    filter { it.status !in setOf("completed", "cancelled") }

fun List<OrderDto>.filterActivePickup(): List<OrderDto> =
    filter { it.status?.lowercase() !in setOf("completed", "cancelled", "picked_up", "delivered", "failed") }

fun groupDineInByTable(
    orders: List<OrderDto>,
    waiterCalls: List<WaiterCallDto>
): List<TableGroup> {
    // A call with a null status counts as pending.
    val activeCalls = waiterCalls.filter { (it.status ?: "pending") == "pending" }

    // Orders with a null tableId all fall into table 0.
    val byTable = orders.groupBy { it.tableId ?: 0L }
    val groups = byTable.map { (tableId, ordersAtTable) ->
        val callsForTable = activeCalls.filter { it.tableId == tableId }
        TableGroup(
            tableId = tableId,
            tableName = ordersAtTable.first().tableName ?: "Unknown Table",
            orders = ordersAtTable.sortedByDescending { it.createdAt ?: "" },
            unreadCount = ordersAtTable.count { (it.status ?: "pending") in ACTIVE_DINE_STATUSES },
            hasWaiterCall = callsForTable.isNotEmpty(),
            waiterCallIds = callsForTable.map { it.id },
            waiterCallNotes = callsForTable.mapNotNull { it.notes?.takeIf(String::isNotBlank) }
        )
    }.toMutableList()

    // Tables with a pending waiter call but no orders still get a group.
    activeCalls.forEach { call ->
        val tableId = call.tableId ?: return@forEach
        // Also skips tables added earlier in this loop, so several calls for one table yield one
        // group.
        if (groups.any { it.tableId == tableId }) return@forEach

        val callsForTable = activeCalls.filter { it.tableId == tableId }
        groups.add(
            TableGroup(
                tableId = tableId,
                tableName = call.tableName ?: "Unknown Table",
                orders = emptyList(),
                unreadCount = 0,
                hasWaiterCall = true,
                waiterCallIds = callsForTable.map { it.id },
                waiterCallNotes = callsForTable.mapNotNull { it.notes?.takeIf(String::isNotBlank) }
            )
        )
    }

    // Tables with calls or unread orders come first. Ties go by the newest createdAt string
    // compared as text, so a call-only group, keyed "", ranks below tables with orders.
    return groups.sortedWith(
        compareByDescending<TableGroup> { it.hasWaiterCall || it.unreadCount > 0 }
            .thenByDescending { it.orders.firstOrNull()?.createdAt ?: "" }
    )
}
