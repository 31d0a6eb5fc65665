package rw.qrmenu.notify.ui.home

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Second OrderDetailSheet close path: animate sheet out, then unmount.

internal class HideSheetAndDismissSecond(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same order as the first close path: await hide, then dismiss, so the exit animation
     * completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()  // animate the sheet out
        onDismiss()
    }
}
