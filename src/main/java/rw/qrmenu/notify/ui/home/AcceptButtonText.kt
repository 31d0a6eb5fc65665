/*
 * Renders a semibold "Accept" label; as a RowScope extension it can only run inside Row-scoped
 * content, such as a button body.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AcceptButtonText {

    @Composable
    operator fun RowScope.invoke() {
        Text("Accept", fontWeight = FontWeight.SemiBold)
    }
}
