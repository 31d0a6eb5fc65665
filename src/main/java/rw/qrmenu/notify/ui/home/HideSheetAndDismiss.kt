package rw.qrmenu.notify.ui.home

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// OrderDetailSheet close path: animate sheet out, then unmount.

internal class HideSheetAndDismiss(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hide must finish before onDismiss, or the sheet unmounts mid-animation; the scope argument
     * is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()  // animate the sheet out
        onDismiss()
    }
}
