/*
 * Holds one shared composable lambda per home-screen icon or button label, each delegating to the
 * matching invoke-operator object. The same stored instance can be passed as slot content every
 * time, and @JvmField exposes each one as a plain static field.
 */
package rw.qrmenu.notify.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHomeScreen {

    /** @see RefreshIcon */
    @JvmField
    val refreshIcon: @Composable () -> Unit = @Composable {
        RefreshIcon()
    }

    /** @see LogoutIcon */
    @JvmField
    val logoutIcon: @Composable () -> Unit = @Composable {
        LogoutIcon()
    }

    /** @see RestaurantIcon */
    @JvmField
    val restaurantIcon: @Composable () -> Unit = @Composable {
        RestaurantIcon()
    }

    /** @see ShoppingBagIcon */
    @JvmField
    val shoppingBagIcon: @Composable () -> Unit = @Composable {
        ShoppingBagIcon()
    }

    /** @see AcceptButtonText */
    @JvmField
    val acceptButtonText: @Composable RowScope.() -> Unit = @Composable {
        with(AcceptButtonText) { invoke() }
    }

    /** @see CompleteButtonText */
    @JvmField
    val completeButtonText: @Composable RowScope.() -> Unit = @Composable {
        with(CompleteButtonText) { invoke() }
    }
}
