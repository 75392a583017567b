/*
 * Re-runs the activity's DeleteDialog when invoked with a composer. It passes the stored changed
 * flags with the lowest bit set through updateChangedFlags and ignores the incoming Int.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class TrackedUsersActivityDeleteDialog4(
    private val activity: TrackedUsersActivity,
    private val changed: Int,
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        activity.DeleteDialog(
            composer,
            updateChangedFlags(changed or 0x00000001)
        )
    }
}
