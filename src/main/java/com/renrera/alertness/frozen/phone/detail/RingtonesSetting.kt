/*
 * Holds soundSwitch, volume and duration, with defaults true, 100 and 15.
 */
package com.renrera.alertness.frozen.phone.detail

data class RingtonesSetting(
    val soundSwitch: Boolean = true,
    val volume: Int = 100,
    val duration: Int = 15
)
