package androidx.compose.animation

import androidx.recyclerview.widget.RecyclerView

/**
 * The label RecyclerView puts in its exception messages (package-private there): view, adapter, layout, context.
 */
internal fun RecyclerView.exceptionLabel(): String =
    " " + toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + context
