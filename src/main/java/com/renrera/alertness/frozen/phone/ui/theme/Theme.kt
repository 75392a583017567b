/*
 * Wraps content in a Material theme and fits the hosting window around it. On Android 12 and later
 * with dynamicColor set, the color scheme comes from the system wallpaper palette. Otherwise one
 * of two fixed schemes is used, both with a transparent primary and the brand background color. It
 * also sets a drawable as the view's background and, outside previews, makes the status bar
 * transparent.
 */
package com.renrera.alertness.frozen.phone.ui.theme

import android.app.Activity
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.renrera.alertness.frozen.R

private val DarkColorScheme = darkColorScheme(
    primary = Color.Transparent,
    background = ThemeColors.brandPrimary,
)

private val LightColorScheme = lightColorScheme(
    primary = Color.Transparent,
    background = ThemeColors.brandPrimary,
)

@Composable
fun FindMyPhoneTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    @DrawableRes
    bgResId: Int = R.drawable.app_bg_drawable,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme: ColorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val localView = LocalView.current
    // Runs on every composition of this theme and replaces whatever background the host view had.
    localView.setBackgroundResource(bgResId)
    if (!localView.isInEditMode) {
        SideEffect {
            // Assumes the view's context is an Activity; SideEffect reapplies these window
            // settings after each successful composition.
            val window = (localView.context as Activity).window
            window.statusBarColor = Color.Transparent.toArgb()
            WindowCompat.getInsetsController(window, localView).isAppearanceLightStatusBars =
                darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}
