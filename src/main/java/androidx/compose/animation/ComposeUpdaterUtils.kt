/*
 * Layout, logging and Composer helpers. updateLayoutNode writes the measure policy, density and
 * layout direction into the node being composed, enables reuse and returns a SkippableUpdater over
 * the content composer, like the view-config variant but without a view configuration.
 * startTracedGroup and consumeDensity each open a replaceable group that the caller must close.
 * The remaining functions build strings, compute gaps or extend paths from their arguments.
 */
package androidx.compose.animation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment

import com.applovin.impl.sdk.x_2
import com.mbridge.msdk.foundation.tools.aa

import java.util.concurrent.TimeUnit

/**
 * The message is prefix, text and suffix joined in order, passed to sdk.f under tag.
 */
fun logToSdk(prefix: String, text: String, suffix: String, sdk: x_2, tag: String) {
    sdk.f(tag, prefix + text + suffix)
}

/**
 * The throwable becomes text through its toString, which carries the class name and message but
 * not the stack trace.
 */
fun logError(prefix: String, e: Throwable, tag: String) {
    aa.d(tag, prefix + e)
}

/**
 * Horizontal counterpart of verticalGapBetween: outer 120, width 20 and divisor 4 give 25,
 * truncating toward zero.
 */
fun gapBetween(inner: Placeable, outer: Int, divisor: Int): Int {
    return (outer - inner.width) / divisor
}

/**
 * Each property is set through its own composer and applied only while inserting or when its value
 * changed since the last composition.
 */
fun updateLayoutNode(
    node: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
    directionComposer: Composer,
    direction: LayoutDirection,
    reuseComposer: Composer,
    contentComposer: Composer
): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(composer).set(policy, node.SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, node.SetDensity)
    Updater<ComposeUiNode>(directionComposer).set(direction, node.SetLayoutDirection)
    // Reuse is enabled after the property setters and before the content is composed.
    reuseComposer.enableReusing()
    return SkippableUpdater(contentComposer)
}

// Starts a replaceable group and reports whether tracing is active.
fun startTracedGroup(source: InteractionSource, key: String, composer: Composer, groupKey: Int): Boolean {
    composer.startReplaceableGroup(groupKey)
    return isTraceInProgress()
}

/**
 * Converts to milliseconds first, so 5 SECONDS becomes 5000. TimeUnit.toMillis saturates at
 * Long.MAX_VALUE instead of overflowing.
 */
fun toTimeoutConfig(unit: TimeUnit, duration: Long, name: String): com.applovin.impl.sdk.c.b_2 {
    return com.applovin.impl.sdk.c.b_2.d(name, unit.toMillis(duration))
}

/**
 * The group opened under key stays open, so the caller must end it. The result is typed Any? and
 * must be cast to Density before use.
 */
@OptIn(InternalComposeApi::class)
fun consumeDensity(composer: Composer, key: Int): Any? {
    composer.startReplaceableGroup(key)
    return composer.consume(LocalDensity)
}

/**
 * The fragment contributes its toString between prefix and suffix.
 */
fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return prefix + fragment + suffix
}

fun concatThree(first: String, second: String, third: String): String {
    return first + second + third
}

/**
 * Writes into the caller's builder: builder "k", text "v" and separator '=' return "kv=".
 */
fun appendAndBuild(builder: StringBuilder, text: String, separator: Char): String {
    builder.append(text)
    builder.append(separator)
    return builder.toString()
}

/**
 * Starts a new subpath at (x, y), steps horizontally by dx and then vertically by dy, ending at (x
 * + dx, y + dy) with no close.
 */
fun buildHorizontalVerticalStep(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
    builder.moveTo(x, y)
    builder.horizontalLineToRelative(dx)
    builder.verticalLineToRelative(dy)
}

/**
 * The message is prefix and text joined, passed to aa.a under tag.
 */
fun logMessage(prefix: String, text: String, tag: String) {
    aa.a(tag, prefix + text)
}
