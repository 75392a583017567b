/*
 * Draws a full-width 0.5dp divider inside its own restart group. If the group yields a restart
 * scope, it registers a new copy of itself with the updated flags, so later recompositions can
 * redraw just this divider.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal class TrackedUsersActivityDividerSample1(
    private val activity: TrackedUsersActivity,
    private val changed: Int,
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        val updatedChanged = updateChangedFlags(changed or 0x00000001)
        // startRestartGroup must be matched by endRestartGroup on both branches below, because the
        // group key ties this output to the call site.
        val composer = composer.startRestartGroup(1849021317)
        // The divider is drawn when the low flag bit is set or the composer is not skipping.
        // Otherwise skipToGroupEnd keeps the output from the previous pass.
        if ((updatedChanged and 0x00000001) != 0 || !composer.skipping) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = Color(0xFFEFEEF5)
            )
        } else {
            composer.skipToGroupEnd()
        }
        // A null scope means no restart scope was recorded, so nothing is registered for
        // recomposition.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(TrackedUsersActivityDividerSample1(
                activity,
                updatedChanged
            ))
        }
    }
}
