/*
 * A semantics block that stores the given Measurer on the receiving node as its design-info
 * provider; it sets only that one property and nothing else.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class TrackedUsersActivityListItemConstraintLayout7(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
