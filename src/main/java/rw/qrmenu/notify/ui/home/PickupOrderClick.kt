/*
 * Binds one order to the click callback so the card gets a handler with no arguments.
 */
package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto

internal class PickupOrderClick(
    private val onOrderClick: (OrderDto) -> Unit,
    private val order: OrderDto,
) : () -> Unit {
    override fun invoke() = onOrderClick(order)
}
