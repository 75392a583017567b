/*
 * Defines the static light and dark color schemes and NormalTheme, a layout wrapper that draws its
 * own backdrop. NormalTheme stacks a translucent black strip sized by the status-bar inset over a
 * vertical gradient, then a box filling the remaining height that hosts content inside
 * MaterialTheme. Outside edit mode, a SideEffect passes the hosting Activity to
 * setImmersiveStatusBar and SystemInfo.setImmersive after composition.
 */
package com.renrera.alertness.frozen.ui.theme

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import com.zenralix.matrix.SystemInfo

/**
 * Only primary, secondary and tertiary come from ThemeColors; every other role keeps the Material
 * 3 default.
 */
val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.DarkPrimary,
    secondary = ThemeColors.DarkSecondary,
    tertiary = ThemeColors.DarkTertiary
)

val LightColorScheme = lightColorScheme(
    primary = ThemeColors.LightPrimary,
    secondary = ThemeColors.LightSecondary,
    tertiary = ThemeColors.LightTertiary
)

/**
 * 正常主题，没有侧滑抽屉
 */
@Composable
fun NormalTheme(content: @Composable () -> Unit) {
    // copy keeps every other light role and replaces only primary and background, so content sees
    // a blue primary on a pale background.
    val mColorScheme = LightColorScheme.copy(
        primary = Color(0xFF2E5EFF),
        background = Color(0xFFF5F8FA)
    )

    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
            // Despite its name this holds the Activity, not its Window, and the cast needs the
            // view's context to be an Activity.
            val window =
            (view.context as Activity)
            setImmersiveStatusBar(window)
            SystemInfo.setImmersive(window, false)
        }
    }

    // The top color fades to 0xFFF3F4F5 over the first 37.5% of the height, and the rest stays
    // that flat grey.
    val backgroundGradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0.000f to Color(0xFFD2D3FF),
            0.375f to Color(0xFFF3F4F5),
            1.000f to Color(0xFFF3F4F5),
        )
    )
    Column(
        modifier = Modifier.background(brush = backgroundGradient),
        verticalArrangement = Arrangement.Top
    ) {
        // statusBarsPadding gives the strip the status-bar height; previews report no inset, so a
        // fixed 25.dp top padding keeps it visible there.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.Black20)
                .statusBarsPadding()
                .padding(top = if (LocalInspectionMode.current) 25.dp else 0.dp)
        )
        // weight(1f) gives the box all the height left after the strip, so content is laid out
        // below the status bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            // Only content sees mColorScheme, because the column and strip above are drawn with
            // explicit colors outside this MaterialTheme.
            MaterialTheme(colorScheme = mColorScheme, typography = typography, content = content)
        }
    }
}
