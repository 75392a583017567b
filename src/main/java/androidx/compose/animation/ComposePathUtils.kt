/*
 * String, path and Composer helpers. The string helpers build new text from their arguments,
 * except appendAndCreate, which also writes into the two builders it is given. invokeContentGroup
 * closes groups and startSegmentGroup opens one, so both must balance with groups handled
 * elsewhere. Both return isTraceInProgress() so the caller can decide whether to emit trace
 * events.
 */
package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder

import com.inmobi.media.c5_2

import callbacks.Callback2

/**
 * The end index base + extra is exclusive: "abcdef" with start 1, base 2 and extra 1 gives "bc".
 * An end past the length, or below start, throws IndexOutOfBoundsException.
 */
fun substringRange(base: Int, extra: Int, text: String, start: Int): String {
    return text.subSequence(start, base + extra).toString()
}

fun concatStrings(first: String, second: String): String {
    return first + second
}

fun newPathBuilderAt(x: Float, y: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x, y)
    return builder
}

/**
 * The separator goes after second, not between the two strings: ("a", "b", ',') gives "ab,".
 */
fun concatWithChar(first: String, second: String, separator: Char): String {
    return StringBuilder(first).append(second).append(separator).toString()
}

/**
 * Both builders are changed: text is appended to builder, then builder's full contents are
 * appended to target. The returned builder is new and holds only suffix.
 */
fun appendAndCreate(builder: StringBuilder, text: String, target: StringBuilder, suffix: String): StringBuilder {
    builder.append(text)
    target.append(builder.toString())
    return StringBuilder(suffix)
}

fun reportEvent(first: String, second: String, event: com.inmobi.ads.controllers.e, suffix: String, sink: c5_2, tag: String) {
    sink.e(tag, "$event$suffix")
}

/**
 * Writes into the caller's builder in argument order: 3, "x", 4 and "px" add "3x4px".
 */
fun appendMixed(builder: StringBuilder, first: Int, middle: String, second: Int, last: String) {
    builder.append(first)
    builder.append(middle)
    builder.append(second)
    builder.append(last)
}

/**
 * After content runs at index, this closes a replaceable group, a node and two outer replaceable
 * groups, then reports whether tracing is active.
 */
fun invokeContentGroup(index: Int, content: Callback2, composer: Composer): Boolean {
    content.invoke(composer, index)
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return isTraceInProgress()
}

// Starts a replaceable group and reports whether tracing is active.
fun startSegmentGroup(segment: Transition.Segment<*>, key: String, composer: Composer, groupKey: Int): Boolean {
    composer.startReplaceableGroup(groupKey)
    return isTraceInProgress()
}
