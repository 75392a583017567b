/*
 * Arithmetic, hashing and builder helpers used while composing and drawing. Each hash helper
 * applies one seed-and-multiply step. The path helpers return a PathBuilder, and the Composer
 * helper only starts a restart group.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder

import com.google.android.gms.internal.ads.zzez

import callbacks.Callback0
import callbacks.Callback2
import flags.FlagStore

/**
 * Multiplies before dividing to keep precision: value 7, factor 3, divisor 2 and offset 1 give 21
 * / 2 + 1 = 11. The product can overflow Int.
 */
fun scaleWithOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int {
    return (value * factor) / divisor + offset
}

/**
 * Uses the raw IEEE bit pattern, so 0.0f and -0.0f hash differently, while NaNs with the same bits
 * hash alike.
 */
fun combineFloatHash(value: Float, seed: Int, multiplier: Int): Int {
    return (value.toBits() + seed) * multiplier
}

/**
 * Returns the composer's startRestartGroup(key), which the caller must later end.
 */
fun startRestartGroupChecked(
    block: Callback0,
    blockName: String,
    content: Callback2,
    contentName: String,
    composer: Composer,
    key: Int
): Composer {
    return composer.startRestartGroup(key)
}

/**
 * Returns a new builder holding one subpath that starts at (x, y) and draws a line by (dx, dy),
 * ending at (x + dx, y + dy).
 */
fun buildRelativeLine(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x, y)
    builder.lineToRelative(dx, dy)
    return builder
}

/**
 * Capacity only presizes the buffer; text "row" and index 2 give "row2".
 */
fun newIndexedBuilder(capacity: Int, text: String, index: Int): String {
    return StringBuilder(capacity).append(text).append(index).toString()
}

fun logGmsFormatted(prefix: String, number: Int, tag: String) {
    zzez.zzf(tag, prefix + number)
}

fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int {
    return (list.hashCode() + seed) * multiplier
}

fun getCheckedBoolean(source: FlagStore.Reader, index: Int, label: String): Boolean {
    val flag: Boolean = source.getFlag(index)
    return flag
}
