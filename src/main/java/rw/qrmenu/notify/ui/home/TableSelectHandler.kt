package rw.qrmenu.notify.ui.home

import rw.qrmenu.notify.ui.home.HomeViewModel
import rw.qrmenu.notify.ui.home.TableGroup

// Callbacks that invoke viewModel methods.

internal class TableSelectHandler(
    private val viewModel: HomeViewModel,
) : (TableGroup) -> Unit {
    /**
     * Passes each selected group straight to the view model without filtering.
     */
    override fun invoke(group: TableGroup) = viewModel.onTableSelected(group)
}
