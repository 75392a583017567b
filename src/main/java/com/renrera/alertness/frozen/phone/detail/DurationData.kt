/*
 * Pairs a duration value with the text shown for it.
 */
package com.renrera.alertness.frozen.phone.detail

data class DurationData(
    val duration: Int,
    val durationText: String
)
