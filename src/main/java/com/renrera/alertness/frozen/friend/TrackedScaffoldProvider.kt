/*
 * Builds the tracked-users screen. It gives every descendant a no-ripple click indication and the
 * view model through composition locals. Inside that scope it stacks the title bar, the content
 * and the banner ad in a column. The delete dialog is drawn outside the column.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

@Composable
internal fun TrackedScaffoldProvider(viewModel: TrackedUsersViewModel, activity: TrackedUsersActivity) {
    CompositionLocalProvider(
        LocalIndication provides NoRippleIndication,
        TrackedUsersActivity.LocalViewModel provides viewModel
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            activity.TitleBar()

            // A weight of 1 lets the content take all the height left after the title bar and the
            // banner ad are measured.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                activity.Content()
            }

            activity.BannerAd()
        }

        activity.DeleteDialog()
    }
}
