/*
 * Small helpers for column and box layouts and for message reporting. The two policy helpers build
 * a measure policy through the shared Composer and then open a replaceable group under groupKey,
 * so the caller must close that group later. The other functions assemble strings and forward them
 * to a builder or a c5_2 sink.
 */
package androidx.compose.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.recyclerview.widget.RecyclerView

import com.inmobi.media.c5_2
import com.inmobi.media.la

/**
 * Horizontal alignment is fixed to companion.Start, so only the vertical arrangement varies. The
 * group under groupKey opens after the policy is built and is still open on return.
 */
fun rememberColumnPolicy(
    companion: Alignment.Companion,
    vertical: Arrangement.Vertical,
    composer: Composer,
    key: Int,
    groupKey: Int
): MeasurePolicy {
    val policy = ColumnKt.columnMeasurePolicy(vertical, companion.Start, composer, key)
    composer.startReplaceableGroup(groupKey)
    return policy
}

/**
 * Alignment is always companion.TopStart, and propagateMinConstraints is passed through unchanged.
 */
fun rememberBoxPolicy(
    companion: Alignment.Companion,
    propagateMinConstraints: Boolean,
    composer: Composer,
    key: Int,
    groupKey: Int
): MeasurePolicy {
    val policy = BoxKt.rememberBoxMeasurePolicy(companion.TopStart, propagateMinConstraints, composer, key)
    composer.startReplaceableGroup(groupKey)
    return policy
}

/**
 * Appends to the caller's builder, so the returned string keeps whatever the builder already held
 * ahead of the label.
 */
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * The tag is fetched from a_2.l() on every call and paired with message for sink.b.
 */
fun reportInmobi(name: String, sink: c5_2, message: String) {
    val tag: String = com.inmobi.ads.controllers.a_2.l()
    sink.b(tag, message)
}

/**
 * The message is laEvent's string form followed directly by suffix; an event printing as X with
 * suffix " done" gives "X done".
 */
fun reportLaEvent(first: String, second: String, laEvent: la, suffix: String, sink: c5_2, tag: String) {
    sink.e(tag, "$laEvent$suffix")
}
