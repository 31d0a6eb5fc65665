/*
 * Draws one PickupCard per lazy-list index. Its click handler is a PickupOrderClick, created with
 * remember, that binds the order to onOrderClick.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import rw.qrmenu.notify.data.api.dto.OrderDto

class PickupItemRow(
    private val items: List<OrderDto>,
    private val onOrderClick: (OrderDto) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is past the end of items.
        val order = items[index]
        // Reuse the click handler while the callback and order stay the same
        val onClick = remember(onOrderClick, order) { PickupOrderClick(onOrderClick, order) }
        PickupCard(order = order, onClick = onClick)
    }
}
