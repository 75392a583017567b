/*
 * Composes the centre of a ringtone layout inside a ConstraintLayoutScope: a full-size background,
 * a ring icon that spins while playing, and the model's image clipped to a circle. The helper hash
 * is sampled before the scope is reset and compared after every child is declared, so
 * onHelpersChanged fires only when the declarations changed it.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.find.MainModel

class RingtonesDetailUiTopCenterWidgetInlinedConstraintLayout2(
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val isPlaying: Boolean,
    val ui: RingtonesDetailUi,
    val model: MainModel
) {

    @Composable
    operator fun invoke() {
        // This is taken before reset so the final comparison sees the state the previous
        // composition left.
        val helperChangeCmp = ConstraintLayoutScopes.helpersHashCode(scope)
        // The scope is cleared before createRefs, so each composition starts from fresh
        // references.
        scope.reset()
        val (bg, ivSurface) = scope.createRefs()
        // isPlaying picks the active icon drawable; otherwise the idle one is shown.
        val iconResId = if (isPlaying) {
            R.drawable.ic_ringtones_detail_ringtone_circle_icon_active
        } else {
            R.drawable.ic_ringtones_detail_ringtone_circle_icon
        }
        val rotationAngle = run {
            // When not playing, no transition is created. Turning isPlaying off and on again
            // starts a new one at 0°.
            if (!isPlaying) return@run 0f
            val rememberAnim = rememberInfiniteTransition("rememberAnim")
            // The animation is linear over 2000ms and restarts, so it turns 180° per second; at
            // 500ms the angle is 90°.
            val animationSpec = infiniteRepeatable<Float>(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
            rememberAnim.animateFloat(
                0f,
                360f,
                animationSpec,
                "anim"
            ).value
        }
        // This image has no constraint reference, so fillMaxSize spreads it over the whole layout.
        // It is drawn first, beneath the later children.
        Image(
            painter = painterResource(id = R.drawable.ic_ringtones_detail_ringtone_wind_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),

        )
        with(scope) {
            Image(
                painter = painterResource(id = iconResId),
                modifier = Modifier
                    .rotate(rotationAngle)
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The icon is centred on the parent at 85% of its width, kept square.
                        width = Dimension.percent(0.85f)
                        height = Dimension.ratio("1:1")
                    },
                contentDescription = stringResource(id = R.string.app_name)
            )
            Surface(
                modifier = Modifier.constrainAs(ivSurface) {
                    top.linkTo(bg.top)
                    bottom.linkTo(bg.bottom)
                    start.linkTo(bg.start)
                    end.linkTo(bg.end)
                    // Percent is taken from the parent, not from bg. With a 400px parent, bg is
                    // 340px and the surface is 270.4px, about 80% of bg.
                    width = Dimension.percent(0.676f)
                    height = Dimension.ratio("1:1")
                },
                shape = CircleShape
            ) {
                // The Surface's CircleShape clips this model image to a circle.
                Image(
                    painter = painterResource(id = model.imageRes),
                    contentDescription = stringResource(id = R.string.app_name)
                )
            }
        }
        // Report helper changes made during this composition
        if (ConstraintLayoutScopes.helpersHashCode(scope) != helperChangeCmp) onHelpersChanged()
    }

}
