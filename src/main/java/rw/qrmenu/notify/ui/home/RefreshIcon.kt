/*
 * Renders the refresh icon with an accessibility label, tinted with the theme's onPrimary color so
 * it stays visible on a primary-colored surface.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object RefreshIcon {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Refresh",
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
