/*
 * Picks the add-tracking view model and publishes it as a composition local, together with a
 * ripple-free indication, before drawing the inner scaffold.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.friend.AddFriendActivity.Companion.LocalViewModel
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

@Composable
fun AddTrackScaffoldContent(activity: AddFriendActivity) {
    // Falls back to the view model from the current ViewModelStoreOwner.
    val viewModel =
        activity.viewModel ?: viewModel<AddTrackingViewModel>()
    // Descendants that read LocalViewModel get the same instance that is passed directly to
    // AddTrackScaffoldInner.
    CompositionLocalProvider(
        LocalIndication provides NoRippleIndication,
        LocalViewModel provides viewModel,
    ) {
        AddTrackScaffoldInner(viewModel, activity)
    }
}
