/*
 * Renders the logout icon with an accessibility label, tinted with the theme's onPrimary color for
 * primary-colored surfaces; the auto-mirrored vector flips in right-to-left layouts.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object LogoutIcon {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Logout,
            contentDescription = "Logout",
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
