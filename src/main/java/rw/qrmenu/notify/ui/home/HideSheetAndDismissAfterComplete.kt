package rw.qrmenu.notify.ui.home

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// OrderDetailSheet close path after Complete: animate sheet out, then unmount.

internal class HideSheetAndDismissAfterComplete(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same order as [HideSheetAndDismiss]: await hide, then dismiss, so the exit animation
     * completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()  // animate the sheet out
        onDismiss()
    }
}
