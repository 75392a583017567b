/*
 * Collects the app's fixed colors as constants; brandPrimary also feeds the background of both
 * fixed color schemes in the theme.
 */
package com.renrera.alertness.frozen.phone.ui.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    // 主色，用作配色方案的背景色
    val brandPrimary = Color(0xFF112138)
    val highlightYellow = Color(0xFFF3FF8A)
    val whiteAlpha30 = Color(0x4CFFFFFF)
    val whiteAlpha80 = Color(0xCCFFFFFF)
    val whiteAlpha60 = Color(0x99FFFFFF)
    val highlightLime = Color(0xFFF1FF76)

    // 黑色遮罩
    val blackAlpha40 = Color(0f, 0f, 0f, 0.4f)
    val blackAlpha50 = Color(0f, 0f, 0f, 0.5f)
    val blackAlpha60 = Color(0f, 0f, 0f, 0.6f)
    val blackAlpha70 = Color(0f, 0f, 0f, 0.7f)
    val scrimDim = Color(0xCC000000)              // 黑色 80% 不透明度
    val blackAlpha90 = Color(0xE6000000)

    val accentTeal = Color(0xFF00B3BD)
    val accentNavy = Color(0xFF022F57)
    val accentOrange = Color(0xFFFF9A3C)
    val colorWhite70 = Color(0xB3FFFFFF)
}
