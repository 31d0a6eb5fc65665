/*
 * Renders the shopping bag icon untinted by itself, so it takes the surrounding content color; a
 * null description marks it as decorative.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ShoppingBagIcon {

    @Composable
    operator fun invoke() {
        Icon(Icons.Default.ShoppingBag, contentDescription = null)
    }
}
