/*
 * Re-invokes soundSwitch with the captured ui, modifier and defaults. It ignores the flags given
 * to invoke and sets the lowest bit of changed before updateChangedFlags, so 0x4 becomes 0x5.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SoundSwitch2(private val ui: RingtonesDetailUi, private val modifier: Modifier, private val changed: Int, private val default: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        RingtonesDetailUi.soundSwitch(this.ui, this.modifier, composer, updateChangedFlags(this.changed or 1), this.default)
    }
}
