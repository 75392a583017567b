/*
 * Composes content inside a Measurer-backed layout, creating the measurer's design elements ahead
 * of the content on every pass that is not skipped.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.Measurer

class SettingControlConstraintLayout10(
    private val measurer: Measurer,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, flags: Int) {
        if (((flags and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The content then receives changed shifted right by 18 and masked with 0xe, so
            // changed 0xC0000 gives 3, which masks to 2.
            this.measurer.createDesignElements(composer, 8)
            // hand the content its own slice of the caller's changed flags
            this.content.invoke(composer, this.changed shr 18 and 0xe)
        }
    }
}
