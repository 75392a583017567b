/*
 * Root composable that supplies the banner config, the activity and a sample tracked user through
 * composition locals, then renders the activity's scaffold.
 */
package com.renrera.alertness.frozen.friend

import com.renrera.alertness.frozen.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import util.ComparatorHelper

@Composable
internal fun TrackedUsersContent(
    config: BottomBannerHolder,
    activity: TrackedUsersActivity
) {
    val nickname = stringResource(R.string.default_nickname)
    val context = LocalContext.current
    // Created once per context and kept across recompositions. A new context creates a fresh user.
    val sampleTrackUser = remember(context) {
        ComparatorHelper.createTrackUserInfo()
    }
    // Reapplied on every composition so the nickname follows the current resources.
    sampleTrackUser.nickName = nickname

    // These values are visible only to composables called inside this block, including the
    // scaffold.
    CompositionLocalProvider(
        TrackedUsersActivity.LocalAdsConfig provides config,
        TrackedUsersActivity.LocalFragmentActivity provides activity,
        TrackedUsersActivity.LocalSampleTrackUser provides sampleTrackUser
    ) {
        activity.TrackedScaffold()
    }
}
