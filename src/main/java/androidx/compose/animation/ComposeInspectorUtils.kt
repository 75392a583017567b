/*
 * Small helpers for hashing, naming inspector entries, joining text and forwarding log lines. Each
 * works only on its arguments and keeps no state.
 */
package androidx.compose.animation

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle

import com.google.android.gms.measurement.internal.zzgk

/**
 * One hash-combining step: seed 31, multiplier 31 and a style hash of 5 give (31 + 5) * 31 = 1116.
 * Int overflow wraps silently.
 */
fun combineTextStyleHash(style: TextStyle, seed: Int, multiplier: Int): Int {
    return (seed + style.hashCode()) * multiplier
}

/**
 * Returns info.properties so the caller can add named values after the name is set.
 */
fun setInspectorName(info: InspectorInfo, key: String, name: String): ValueElementSequence {
    info.name = name
    return info.properties
}

/**
 * The Int values are converted with toString, so ("w", 3, "x", 4) gives "w3x4".
 */
fun concatWithNumbers(prefix: String, first: Int, middle: String, second: Int): String {
    return prefix + first + middle + second
}

fun logGmsMessage(gms: zzgk, message: String) {
    gms.zzay().zzk().zza(message)
}

fun logFormatted(prefix: String, number: Int, tag: String) {
    com.applovin.exoplayer2.l.q_2.h(tag, prefix + number)
}

fun logConcatenated(prefix: String, text: String, tag: String) {
    com.applovin.exoplayer2.l.q_2.h(tag, prefix + text)
}
