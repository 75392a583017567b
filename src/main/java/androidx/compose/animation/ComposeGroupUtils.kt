/*
 * Helpers that open and close Compose groups around node content, plus small geometry and path
 * steps. invokeContent runs content and then opens two nested replaceable groups. endGroups closes
 * a replaceable group, a node and two more replaceable groups, so calls must be paired with the
 * groups and node opened elsewhere for the Composer's stack to balance. rememberMeasurer stores a
 * fresh Measurer as the remembered value at the composer's current slot.
 */
package androidx.compose.animation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.constraintlayout.compose.Measurer

import callbacks.Callback3

/**
 * Integer division truncates toward zero: outer 100, height 40 and divisor 2 give 30. A height
 * above outer gives a negative gap, and divisor 0 throws ArithmeticException.
 */
fun verticalGapBetween(inner: Placeable, outer: Int, divisor: Int): Int {
    return (outer - inner.height) / divisor
}

/**
 * Draws a line to (x, y), then a vertical segment of dy from that point, then closes back to the
 * start of the subpath.
 */
fun drawClosedPath(builder: PathBuilder, x: Float, y: Float, dy: Float) {
    builder.lineTo(x, y)
    builder.verticalLineToRelative(dy)
    builder.close()
}

/**
 * A new Measurer is created on every call and written over the remembered slot without reading it
 * first.
 */
fun rememberMeasurer(composer: Composer): Measurer {
    val measurer = Measurer()
    composer.updateRememberedValue(measurer)
    return measurer
}

// Starts a replaceable group and reports whether tracing is active.
fun startInsetsGroup(companion: WindowInsets.Companion, key: String, composer: Composer, groupKey: Int): Boolean {
    composer.startReplaceableGroup(groupKey)
    return isTraceInProgress()
}

/**
 * Closing order matters: first the inner replaceable group, then the node, then the two outer
 * replaceable groups, the reverse of how they were opened.
 */
fun endGroups(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

fun invokeContent(
    index: Int,
    content: Callback3,
    updater: SkippableUpdater<ComposeUiNode>,
    composer: Composer,
    firstKey: Int,
    secondKey: Int
) {
    // Content runs before the two groups open, so the groups wrap whatever composes after this
    // returns, not the content itself.
    content.invoke(updater, composer, index)
    composer.startReplaceableGroup(firstKey)
    composer.startReplaceableGroup(secondKey)
}

/**
 * Passes the result of b_2.d().h() to config.b and returns what that call gives back.
 */
fun resolveConfig(config: com.mbridge.msdk.c.f): com.mbridge.msdk.c.e {
    return config.b(com.mbridge.msdk.foundation.controller.b_2.d().h())
}
