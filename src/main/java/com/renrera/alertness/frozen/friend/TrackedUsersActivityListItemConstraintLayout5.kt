/*
 * A semantics block that stores the given MotionMeasurer on the receiving node as its design-info
 * provider; it sets only that one property.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class TrackedUsersActivityListItemConstraintLayout5(
    private val measurer: MotionMeasurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
