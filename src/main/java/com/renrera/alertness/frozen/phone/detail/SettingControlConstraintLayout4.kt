/*
 * Runs inline MotionLayout content unless the composer can skip it. The content gets
 * changedInlined shifted right by 18 and masked with 0xe, so 0x80000 yields 2.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope

class SettingControlConstraintLayout4(
    private val scope: MotionLayoutScope,
    private val changed: Int,
    private val contentInlined: (Composer, Int) -> Unit,
    private val changedInlined: Int
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, flags: Int) {
        // Skipping needs flags masked with 0xb to equal exactly 2, because the xor with 2 is zero
        // only then.
        if (((flags and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            this.contentInlined.invoke(composer, this.changedInlined shr 18 and 0xe)
        }
    }
}
