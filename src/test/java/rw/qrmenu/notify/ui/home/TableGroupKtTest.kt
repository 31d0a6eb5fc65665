/*
 * Hand-built OrderDto and WaiterCallDto lists check how groupDineInByTable groups, counts and
 * sorts by table, and which statuses the dine-in and pickup filters treat as finished.
 */
package rw.qrmenu.notify.ui.home

import org.junit.Assert.assertEquals
import org.junit.Test
import rw.qrmenu.notify.data.api.dto.OrderDto
import rw.qrmenu.notify.data.api.dto.WaiterCallDto

class TableGroupKtTest {
    /**
     * The name defaults to "T" plus the table id, so order(1, 5, ...) is named T5.
     */
    private fun order(id: Long, table: Long?, status: String?, at: String?, name: String? = "T$table") =
        OrderDto(id = id, tableId = table, tableName = name, status = status, createdAt = at)

    @Test
    fun groupsOrdersAndPendingCallsByTable() {
        val groups = groupDineInByTable(
            listOf(
                order(1, 5, "pending", "10:00"), order(2, 5, "served", "10:30"), order(3, 5, null, "09:00"),
                order(4, null, "ready", "08:00", name = null),
            ),
            listOf(
                WaiterCallDto(10, tableId = 5, status = "pending", notes = "Water"),
                WaiterCallDto(11, tableId = 5, status = "acknowledged", notes = "Old"),
                WaiterCallDto(12, tableId = 9, tableName = "T9", status = null, notes = " "),
                WaiterCallDto(13, tableId = null, status = "pending"),
            ),
        )
        val t5 = groups.single { it.tableId == 5L }
        assertEquals(listOf(2L, 1L, 3L), t5.orders.map { it.id }) // newest first
        assertEquals(2, t5.unreadCount) // "served" is not active; no status counts as pending
        // Call 11 is acknowledged, so only the pending call 10 attaches to table 5.
        assertEquals(listOf(10L), t5.waiterCallIds)
        assertEquals(listOf("Water"), t5.waiterCallNotes)
        // Order 4 has no table, so it falls into a group with id 0.
        val noTable = groups.single { it.tableId == 0L }
        assertEquals("Unknown Table", noTable.tableName)
        assertEquals(false, noTable.hasWaiterCall) // a call without a table matches none
        // Call 12 has no status and blank notes, yet it alone makes table 9 a group that has a
        // waiter call but no orders or notes.
        val callOnly = groups.single { it.tableId == 9L }
        assertEquals(listOf(true, 0, emptyList<String>()), listOf(callOnly.hasWaiterCall, callOnly.orders.size, callOnly.waiterCallNotes))
        // The groups are tables 5, 0 and 9; call 13 has no table and adds no group.
        assertEquals(3, groups.size)
    }

    @Test
    fun tablesNeedingAttentionComeFirstThenNewestOrder() {
        val groups = groupDineInByTable(
            listOf(order(1, 1, "served", "12:00"), order(2, 2, "pending", "09:00"), order(3, 3, "ready", "11:00")),
            listOf(WaiterCallDto(10, tableId = 4, status = "pending")),
        )
        // Tables 3 and 2 have active orders, with 11:00 ahead of 09:00; table 4 has only a call
        // and follows them; table 1's only order is served, so it comes last.
        assertEquals(listOf(3L, 2L, 4L, 1L), groups.map { it.tableId })
    }

    @Test
    fun filtersDropFinishedOrders() {
        val orders = listOf(
            order(1, 1, "completed", null), order(2, 1, "Completed", null), order(3, 1, "cancelled", null),
            order(4, 1, "picked_up", null), order(5, 1, "DELIVERED", null), order(6, 1, "failed", null),
            order(7, 1, null, null),
        )
        // Dine-in matches case-sensitively and knows only completed and cancelled.
        assertEquals(listOf(2L, 4L, 5L, 6L, 7L), orders.filterActiveDineIn().map { it.id })
        // The pickup filter also drops Completed, picked_up, DELIVERED and failed, keeping only
        // the order with no status.
        assertEquals(listOf(7L), orders.filterActivePickup().map { it.id })
    }
}
