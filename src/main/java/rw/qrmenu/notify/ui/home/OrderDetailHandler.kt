/*
 * Wraps the view model's openOrderDetail as a callback that takes the tapped order.
 */
package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.data.api.dto.OrderDto

internal class OrderDetailHandler(
    private val viewModel: HomeViewModel,
) : (OrderDto) -> Unit {
    override fun invoke(order: OrderDto) = viewModel.openOrderDetail(order)
}
