/*
 * Shared color constants for the themes. All six primary, secondary and tertiary entries hold the
 * same light grey, so the static light and dark schemes share those three roles. The Black and
 * White entries are pure black or white with alpha equal to the suffix divided by 100; for
 * example, Black20 has alpha 0.2, which NormalTheme uses for its status-bar strip.
 */
package com.renrera.alertness.frozen.ui.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {

    val LightPrimary = Color(0xFFF0F0F0)
    val LightSecondary = Color(0xFFF0F0F0)
    val LightTertiary = Color(0xFFF0F0F0)
    val DarkPrimary = Color(0xFFF0F0F0)
    val DarkSecondary = Color(0xFFF0F0F0)
    val DarkTertiary = Color(0xFFF0F0F0)

    val Black90 = Color.Black.copy(alpha = 0.9f)
    val Black80 = Color.Black.copy(alpha = 0.8f)
    val Black70 = Color.Black.copy(alpha = 0.7f)
    val Black60 = Color.Black.copy(alpha = 0.6f)

    val Black50 = Color.Black.copy(alpha = 0.5f)
    val Black40 = Color.Black.copy(alpha = 0.4f)
    val Black30 = Color.Black.copy(alpha = 0.3f)

    val Black20 = Color.Black.copy(alpha = 0.2f)
    val Black10 = Color.Black.copy(alpha = .1f)

    val White90 = Color.White.copy(alpha = 0.9f)
    val White80 = Color.White.copy(alpha = 0.8f)
    val White70 = Color.White.copy(alpha = 0.7f)
    val White60 = Color.White.copy(alpha = 0.6f)
    val White50 = Color.White.copy(alpha = 0.5f)
    val White40 = Color.White.copy(alpha = 0.4f)
    val White30 = Color.White.copy(alpha = 0.3f)
    val White20 = Color.White.copy(alpha = 0.2f)
    val White10 = Color.White.copy(alpha = 0.1f)

}
