/*
 * Unless its group is skipped, composes the measurer's design elements and then the captured
 * content, in that order.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class AlertAreaPageRootConstraintLayout8(
    internal val `$measurer`: Measurer,
    internal val `$content`: (Composer, Int) -> Unit,
    internal val `$changed`: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and recomposition may be skipped
        if ((changed and 0xb) xor 2 == 0 && composer.skipping) {
            // The group is skipped only when changed masked with 0xb is exactly 2 and the composer
            // is skipping; with changed = 3, 3 xor 2 = 1, so the content runs.
            composer.skipToGroupEnd()
        } else {
            `$measurer`.createDesignElements(composer, 8)
            `$content`(composer, (`$changed` shr 18) and 0xe)
        }
    }
}
