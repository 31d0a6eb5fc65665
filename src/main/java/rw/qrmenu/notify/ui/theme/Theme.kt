/*
 * Defines the app's Material 3 colour theme from a shared set of named colours, built once as a
 * dark and a light scheme. QrMenuTheme picks one of the two schemes and wraps content in
 * MaterialTheme. By default the choice follows the system dark-mode setting, but a caller can pass
 * darkTheme to force either scheme. Colour roles not set here keep the defaults of darkColorScheme
 * and lightColorScheme.
 */
package rw.qrmenu.notify.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Military / army palette — olive drab, forest greens, and warm sand neutrals.
// The two schemes invert the same families so light and dark stay in family.
private val ArmyDeep = Color(0xFF2F3A19)
private val ArmyBase = Color(0xFF4F6228)  // olive drab
private val ArmyLight = Color(0xFF8DA255)
private val Khaki = Color(0xFFC3B091)
private val KhakiLight = Color(0xFFE7DFC8)
private val Cream = Color(0xFFF4EEDC)
private val InkOnLight = Color(0xFF1F2410)
private val InkOnDark = Color(0xFFE8E6D6)

/**
 * Here ArmyLight is primary and ArmyBase the primary container, the reverse of LightScheme, which
 * uses ArmyBase as primary.
 */
private val DarkScheme = darkColorScheme(
    primary = ArmyLight,
    onPrimary = ArmyDeep,
    primaryContainer = ArmyBase,
    onPrimaryContainer = Cream,

    secondary = Khaki,
    onSecondary = ArmyDeep,
    secondaryContainer = Color(0xFF5C5238),
    onSecondaryContainer = KhakiLight,

    background = Color(0xFF161A0E),
    onBackground = InkOnDark,
    surface = Color(0xFF1F2614),
    onSurface = InkOnDark,
    surfaceVariant = Color(0xFF2A3220),
    onSurfaceVariant = Color(0xFFC9C7B6),

    error = Color(0xFFE57373),
    onError = Color(0xFF1F2410),
    outline = Color(0xFF7A7A60),
)

/**
 * Surfaces take white and Cream with InkOnLight text; outline has the same value as in DarkScheme.
 */
private val LightScheme = lightColorScheme(
    primary = ArmyBase,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD0DCAB),
    onPrimaryContainer = ArmyDeep,

    secondary = Color(0xFF7A6A45),
    onSecondary = Color.White,
    secondaryContainer = KhakiLight,
    onSecondaryContainer = Color(0xFF2A2412),

    background = Cream,
    onBackground = InkOnLight,
    surface = Color.White,
    onSurface = InkOnLight,
    surfaceVariant = KhakiLight,
    onSurfaceVariant = Color(0xFF4A4634),

    error = Color(0xFFB00020),
    onError = Color.White,
    outline = Color(0xFF7A7A60),
)

@Composable
fun QrMenuTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colorScheme is passed, so typography and shapes keep MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkScheme else LightScheme,
        content = content,
    )
}
