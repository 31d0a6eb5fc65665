/*
 * Renders the order item at a lazy-list index as an ItemRow and does not use the item scope.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import rw.qrmenu.notify.data.api.dto.OrderItemDto

class OrderDetailItemRow(
    private val items: List<OrderItemDto>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        ItemRow(item = items[index])
    }
}
