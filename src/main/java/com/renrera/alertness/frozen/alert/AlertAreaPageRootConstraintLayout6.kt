/*
 * Skips its group when nothing needs recomposing, and otherwise runs the captured content with a
 * flag value derived from the captured changed bits.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope
import kotlin.jvm.internal.Lambda

class AlertAreaPageRootConstraintLayout6(
    internal val `$scope`: MotionLayoutScope,
    internal val `$changed`: Int,
    internal val `$contentInlined`: (Composer, Int) -> Unit,
    internal val `$changedInlined`: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and recomposition may be skipped
        if ((changed and 0xb) xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The shift and mask keep only bits 19 to 21: a captured value of 0xC0000 becomes 3
            // after shifting, then 2 after masking with 0xe.
            `$contentInlined`(composer, (`$changedInlined` shr 18) and 0xe)
        }
    }
}
