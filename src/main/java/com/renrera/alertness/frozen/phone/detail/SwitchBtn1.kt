/*
 * Re-invokes switchBtn with the captured check value, modifier and defaults. It ignores the flags
 * given to invoke and sets the lowest bit of changed first, so 0x2 becomes 0x3.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SwitchBtn1(private val ui: RingtonesDetailUi, private val check: Boolean, private val modifier: Modifier, private val changed: Int, private val default: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        this.ui.switchBtn(updateChangedFlags(this.changed or 1), this.default, composer, this.modifier, this.check)
    }
}
