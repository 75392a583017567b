/*
 * Declares a composable that only places an empty box filling all available space.
 */
package com.renrera.alertness.frozen.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun themeComposable() {
    Box(modifier = Modifier.fillMaxSize())
}
