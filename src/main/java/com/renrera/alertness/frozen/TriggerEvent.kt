/*
 * Value type holding an optional scene, an integer trigger and optional Bundle extras.
 */
package com.renrera.alertness.frozen

import android.os.Bundle

data class TriggerEvent(
    val scene: String?,
    val trigger: Int,
    val extra: Bundle?
)
