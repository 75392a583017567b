/*
 * Restart callback that calls the activity's Content composable again, passing the saved flags
 * with the lowest bit set so Compose does not skip the call.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ContentRecomposeLambda(
    private val activity: TrackedUsersActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.Content(composer, updateChangedFlags(changed or 1))
    }

}
