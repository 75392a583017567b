/*
 * Shows a blocking, full-screen loading screen: a white dialog holding an endlessly spinning icon
 * above a short wait message. The caller controls visibility only through isShow, and the dialog
 * composes the content only while that flag is true.
 */
package com.renrera.alertness.frozen.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.R

/**
 * By default the back button cannot close the dialog, and platform width is off, so the content
 * can span the whole window instead of the narrower default dialog width.
 */
@Composable
@Preview(widthDp = 360, heightDp = 720)
internal fun AdLoadingDialog(
    isShow: Boolean = false,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = false,
        usePlatformDefaultWidth = false
    ),
    onDismissRequest: (() -> Unit)? = null
) {
    // Hiding works by leaving composition: once isShow turns false, nothing is emitted and the
    // dialog window closes.
    if(!isShow) return
    // With a null callback, dismiss requests do nothing, so the dialog stays until the caller sets
    // isShow to false.
    Dialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        properties = properties
    ) {
        AdLoadingContent()
    }
}

@Composable
internal fun AdLoadingContent() {
    // A vertical bias of -0.1 puts the column 45% of the free height from the top instead of 50%,
    // so it sits a little above center while staying centered horizontally.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = BiasAlignment(0.0f, -0.1f)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Endless linear spin of the loading icon, one turn per second
            val infiniteTransition = rememberInfiniteTransition(label = "loading")
            // Restart jumps from 360 back to 0, which is the same visual angle, so the spin shows
            // no seam.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "loading"
            )
            // The rotation is applied after sizing, so the icon turns about the center of its 48dp
            // box.
            Image(
                painter = painterResource(id = R.drawable.ic_loading),
                contentDescription = "",
                modifier = Modifier.size(48.dp).rotate(angle)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The alpha byte 0xCC is 204 of 255, which gives black text at about 80% opacity.
            Text(
                text = stringResource(id = R.string.paging_f_wait),
                color = Color(0xCC000000),
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
