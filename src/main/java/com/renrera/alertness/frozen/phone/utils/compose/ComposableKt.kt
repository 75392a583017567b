/*
 * Provides small Compose building blocks: a status-bar-height spacer, a thin divider, a back-arrow
 * title bar, a modifier that sets height from measured width, and two click modifiers that give
 * visual press feedback. Both click modifiers follow one pattern. A remembered interaction source
 * feeds a coroutine that keeps a state list of ongoing press and drag interactions, and the newest
 * entry decides how the element looks on the next recomposition. The selector helpers build the
 * BgSelector values that clickSelectorBg consumes.
 */
package com.renrera.alertness.frozen.phone.utils.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.pxToDp
import com.zenralix.matrix.SystemInfo
import com.renrera.alertness.frozen.phone.utils.compose.BgSelector.ModifierBg

/**
 * 可执行填充系统状态栏空间
 * */
@Composable
fun FitSystemWindowSpace(modifier: Modifier = Modifier) {
    // The height in pixels is read once through remember and converted with pxToDp, so it is not
    // read again while this composable stays in the composition.
    val context = LocalContext.current
    val statusBarHeight = remember {
        SystemInfo.getStatusBarHeight(context)
    }
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(statusBarHeight.pxToDp())
            .then(modifier)
    )
}


/**
 * beforeModifier is applied outside the fixed 1dp height and background, so padding there insets
 * the drawn line, while afterModifier is applied inside them.
 */
@SuppressLint("ModifierParameter")
@Composable
fun Line(beforeModifier: Modifier = Modifier, afterModifier: Modifier = Modifier) {
    Box(
        Modifier
            .then(beforeModifier)
            .height(1.dp)
            .background(Color(0x1AFFFFFF))
            .fillMaxWidth()
            .then(afterModifier)
    )
}

/**
 * A 48dp row with a clickable back icon that calls onBackClickListener, a no-op by default,
 * followed by a bold white 16sp title taken from titleResId.
 */
@Composable
fun TitleBar(
    titleResId: Int,
    onBackClickListener: () -> Unit = {}
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.icon_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable(onClick = onBackClickListener)
        )
        Text(
            text = stringResource(titleResId),
            modifier = Modifier.padding(start = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Measures the child with the incoming constraints, keeps its width and sets the height to width *
 * designHeight / 320 with integer division; for example, a 640px wide child with designHeight 180
 * becomes 640 * 180 / 320 = 360px tall.
 */
fun Modifier.adjustDesignSizeWithFillWidth(designHeight: Int): Modifier {
    return this.then(
        Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            val h = placeable.width * designHeight / 320
            layout(placeable.width, h) {
                placeable.placeRelative(0, 0)
            }
        }
    )
}

@Composable
fun ComposeAdView(pageName: String, designWidth: Int = 4, designHeight: Int = 5) {
    // Ad slot that currently renders no content.
}

/**
 * composed gives each element its own remembered interaction source and press list. The content
 * drops to 0.3 alpha while a press is the newest active interaction and stays fully opaque
 * otherwise, including during a drag. Passing a null indication turns off the default click
 * effect.
 */
fun Modifier.clickAlpha(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val pressItems = remember {
        mutableStateListOf<Interaction>()
    }

    LaunchedEffect(interactionSource) {
        // Release and Cancel events carry the press they end, and drag Stop and Cancel events
        // carry their start, so removing that object leaves only interactions still in progress in
        // the list.
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> {
                    pressItems.add(it)
                }

                is PressInteraction.Release -> {
                    pressItems.remove(it.press)
                }

                is PressInteraction.Cancel -> {
                    pressItems.remove(it.press)
                }

                is DragInteraction.Start -> {
                    pressItems.add(it)
                }

                is DragInteraction.Stop -> {
                    pressItems.remove(it.start)
                }

                is DragInteraction.Cancel -> {
                    pressItems.remove(it.start)
                }
            }
        }
    }
    // With nothing in progress, lastOrNull gives null, which falls into the fully opaque branch.
    val activeInteraction = pressItems.lastOrNull()
    alpha(
        if (activeInteraction is DragInteraction.Start) {
            1.0f
        } else if (activeInteraction is PressInteraction.Press) {
            0.3f
        } else {
            1.0f
        }
    ).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = onClick
    )
}


/**
 * Uses the same interaction tracking as clickAlpha, but the newest active interaction picks a
 * background instead: selector.press while pressing, and selector.cancel when idle or dragging,
 * drawn with that entry's color and shape.
 */
fun Modifier.clickSelectorBg(selector: BgSelector, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val pressItems = remember {
        mutableStateListOf<Interaction>()
    }

    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> {
                    pressItems.add(it)
                }

                is PressInteraction.Release -> {
                    pressItems.remove(it.press)
                }

                is PressInteraction.Cancel -> {
                    pressItems.remove(it.press)
                }

                is DragInteraction.Start -> {
                    pressItems.add(it)
                }

                is DragInteraction.Stop -> {
                    pressItems.remove(it.start)
                }

                is DragInteraction.Cancel -> {
                    pressItems.remove(it.start)
                }
            }
        }
    }
    val activeInteraction = pressItems.lastOrNull()
    val activeBg = when (activeInteraction) {
        is DragInteraction.Start -> selector.cancel
        is PressInteraction.Press -> selector.press
        else -> selector.cancel
    }
    background(activeBg.color, activeBg.shape).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = onClick
    )
}

/**
 * Passes two ModifierBg values with the same 27.5dp rounded shape that differ only in color;
 * BgSelector's constructor order decides which one becomes press and which becomes cancel.
 */
fun createDefaultSelector() = BgSelector(
    ModifierBg(
        color = Color(0xFF00777E),
        shape = RoundedCornerShape(27.5.dp)
    ),
    ModifierBg(
        color = Color(0xFF00B3BD),
        shape = RoundedCornerShape(27.5.dp)
    )
)

/**
 * Uses the same shape and argument order as createDefaultSelector, with a different pair of
 * colors.
 */
fun createLightSelector() = BgSelector(
    ModifierBg(
        color = Color(0xFFACACAC),
        shape = RoundedCornerShape(27.5.dp)
    ),
    ModifierBg(
        color = Color(0xFFE4E4E4),
        shape = RoundedCornerShape(27.5.dp)
    )
)
