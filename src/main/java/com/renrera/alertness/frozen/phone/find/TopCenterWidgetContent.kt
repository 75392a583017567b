/*
 * Draws a top banner into the caller's ConstraintLayout: a cropped background image, a ring image,
 * a circular picture from the model, a status title and an outlined button. The background sizes
 * the layout, and the picture, title and button are all placed relative to the ring, so changing
 * the ring's size or margins moves everything below it. The single isOpen flag picks the ring
 * drawable, whether it spins, and the title's text, colour and weight together. The button only
 * forwards taps to onClick.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors
import com.renrera.alertness.frozen.phone.utils.compose.clickAlpha

@Composable
internal fun ConstraintLayoutScope.topCenterWidgetContent(
    isOpen: Boolean,
    model: MainModel,
    onClick: (() -> Unit)?
) {
    // One reference per child; each constrainAs below must use its own reference, or two children
    // would share constraints.
    val (bg, roundbg, image, active, button) = createRefs()

    Image(
        modifier = Modifier.constrainAs(bg) {
            width = Dimension.matchParent
            // The ratio is width:height, so the height follows the full width; for example, a 254
            // dp wide banner is 378 dp tall.
            height = Dimension.ratio("254:378")
        },
        painter = painterResource(R.drawable.img_top_banner_bg),
        contentDescription = stringResource(com.renrera.alertness.frozen.R.string.app_name),
        contentScale = ContentScale.Crop,
    )

    val bangRes = if (isOpen) {
        R.drawable.ic_disco_open
    } else {
        R.drawable.ic_disco_close
    }
    // Spins continuously while open, stays still otherwise
    val rotation = if (isOpen) {
        // The transition exists only in the open branch, so closing drops its state and the next
        // opening starts again from 0 degrees.
        val infiniteTransition = rememberInfiniteTransition("rememberAnim")
        // Linear easing over 8000 ms gives 45 degrees per second, and restarting at 0 after 360
        // shows no visible jump.
        val animation by infiniteTransition.animateFloat(
            0f,
            360f,
            infiniteRepeatable(
                tween(
                    8000,
                    delayMillis = 0,
                    easing = LinearEasing
                ), RepeatMode.Restart, StartOffset(0)
            ), label = "anim"
        )
        animation
    } else {
        0f
    }
    // The ring is square, so rotating it about its centre keeps the drawing inside its own box.
    Image(
        modifier = Modifier
            .rotate(rotation)
            .constrainAs(roundbg) {
                width = Dimension.matchParent
                height = Dimension.ratio("1:1")
                start.linkTo(bg.start, 19.dp)
                end.linkTo(bg.end, 19.dp)
                // The ring is hung 19 dp below the banner's top; the picture, title and button
                // follow from it.
                top.linkTo(bg.top, 19.dp)
            },
        painter = painterResource(bangRes),
        contentDescription = stringResource(com.renrera.alertness.frozen.R.string.app_name)
    )

    Surface(
        modifier = Modifier.constrainAs(image) {
            // The width is a fraction of the parent's width, not the ring's; for example, a 360 dp
            // parent gives a picture about 207 dp across, centred on the ring.
            width = Dimension.percent(0.574f)
            height = Dimension.ratio("1:1")
            start.linkTo(roundbg.start)
            end.linkTo(roundbg.end)
            centerVerticallyTo(roundbg)
        },
        shape = CircleShape,
    ) {
        Image(
            painter = painterResource(model.imageRes),
            contentDescription = stringResource(com.renrera.alertness.frozen.R.string.app_name)
        )
    }

    // The closed state shows bold lime text, and the open state shows normal-weight, softer white
    // text.
    val textFgColor = if (isOpen) {
        ThemeColors.whiteAlpha80
    } else {
        ThemeColors.highlightLime
    }
    val textWeight = if (isOpen) {
        FontWeight.Normal
    } else {
        FontWeight.Bold
    }
    // At most two lines, ellipsised, so the button's offset below the title stays bounded.
    Text(
        modifier = Modifier.constrainAs(active) {
            top.linkTo(roundbg.bottom, 11.dp)
            centerHorizontallyTo(roundbg)
        },
        text = stringResource(
            if (isOpen) {
                com.renrera.alertness.frozen.R.string.top_center_open_title
            } else {
                com.renrera.alertness.frozen.R.string.top_center_close_title
            }
        ),
        textAlign = TextAlign.Center,
        color = textFgColor,
        fontSize = 24.sp,
        fontWeight = textWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )

    Surface(
        modifier = Modifier
            .constrainAs(button) {
                // The button hangs from the title, so a two-line title pushes it further down.
                top.linkTo(active.bottom, 24.dp)
                centerHorizontallyTo(roundbg)
            }
            .width(133.dp)
            .height(42.dp)
            .clickAlpha {
                // With a null onClick, a tap invokes nothing.
                onClick?.invoke()
            },
        color = Color.Transparent,
        shape = RoundedCornerShape(21.dp),
        border = BorderStroke(1.dp, ThemeColors.colorWhite70),
        content = centeredTextContent
    )
}

/** The top widget's button label: it opens the tutorial. */
internal val centeredTextContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The label uses the same colour as the button's border.
        Text(stringResource(R.string.tutorial_title), color = ThemeColors.colorWhite70, fontSize = 16.sp)
    }
}
