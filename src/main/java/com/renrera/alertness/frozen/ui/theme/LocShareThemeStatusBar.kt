/*
 * Callable that SideEffect runs to paint the hosting Activity's status bar with the scheme's
 * primary color and set the status-bar icon appearance from darkTheme. The view's context must be
 * an Activity for the cast to succeed.
 */
package com.renrera.alertness.frozen.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class LocShareThemeStatusBar(
    private val view: View,
    private val colorScheme: ColorScheme,
    private val darkTheme: Boolean,
) : () -> Unit {
    override fun invoke() {
        val window = (view.context as Activity).window
        window.statusBarColor = colorScheme.primary.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
    }
}
