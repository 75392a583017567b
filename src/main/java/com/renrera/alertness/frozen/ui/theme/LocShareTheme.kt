/*
 * Picks a Material 3 color scheme and wraps content in MaterialTheme with it and the shared
 * typography. With dynamicColor on Android 12 (API 31) and up, colors come from the system's
 * dynamic light or dark scheme; otherwise the static DarkColorScheme or LightColorScheme is used.
 * Outside edit mode, a LocShareThemeStatusBar runs as a SideEffect after each composition to color
 * the status bar.
 */
package com.renrera.alertness.frozen.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun LocShareTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        // The SDK check keeps the dynamic scheme calls, which need API 31, off older devices,
        // where dynamicColor=true falls through to the static schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect(LocShareThemeStatusBar(view, colorScheme, darkTheme))
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
