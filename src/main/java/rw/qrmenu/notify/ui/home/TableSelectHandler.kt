package rw.qrmenu.notify.ui.home

// Callbacks that invoke viewModel methods.

internal class TableSelectHandler(
    private val viewModel: HomeViewModel,
) : (TableGroup) -> Unit {
    /**
     * Passes each selected group straight to the view model without filtering.
     */
    override fun invoke(group: TableGroup) = viewModel.onTableSelected(group)
}
