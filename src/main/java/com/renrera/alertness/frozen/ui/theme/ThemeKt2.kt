/*
 * Sets up the app's Material 3 typography: a 16sp medium-weight sans-serif title in
 * ThemeColors.Black80, and a normal-weight 16sp body style with a 24sp line height.
 */
package com.renrera.alertness.frozen.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typography = Typography(
    titleLarge = TextStyle(
        fontSize = 16.sp,
        color = ThemeColors.Black80
    ).withMediumSansSerif,

    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    )
)

/**
 * Returns a copy, so the receiver is unchanged; only the font family and weight are replaced,
 * while size and color are kept.
 */
val TextStyle.withMediumSansSerif: TextStyle get() = copy(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Medium)
