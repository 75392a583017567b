package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.renrera.alertness.frozen.manager.LocationInfo

// Re-runs the marker layout with the flags it was first composed with.
class AddMarkerLayoutRecompose(
    private val page: MainContentPage,
    private val info: LocationInfo,
    private val isMe: Boolean,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 of the changed flags forces this call to run instead of being skipped, using the info,
     * isMe and default it was built with.
     */
    override fun invoke(composer: Composer, flags: Int) =
        page.addMarkerLayout(info, isMe, composer, updateChangedFlags(changed or 1), default)
}
