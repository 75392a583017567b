/*
 * Builds a design-time preview of the tracked-users delete dialog. PreviewDialog creates one view
 * model, seeds its selected user from LocalSampleTrackUser only in inspection mode, and applies
 * NormalTheme. PreviewDialogContent then fills the screen with a background Surface. It provides
 * that view model through LocalViewModel, so DeleteDialog reads it instead of any other instance.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.renrera.alertness.frozen.ui.theme.NormalTheme

class PreviewDialogContent(private val vm: TrackedUsersViewModel, private val activity: TrackedUsersActivity) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            CompositionLocalProvider(TrackedUsersActivity.LocalViewModel provides vm) {
                activity.DeleteDialog()
            }
        }
    }
}

@Composable
internal fun TrackedUsersActivity.PreviewDialog() {
    // remember keeps the same view model across recompositions, so the seeded selected user is not
    // lost to a fresh instance.
    val viewModel = remember {
        TrackedUsersViewModel()
    }

    if (LocalInspectionMode.current) {
        viewModel.selectedUser.value = TrackedUsersActivity.LocalSampleTrackUser.current
    }

    NormalTheme {
        PreviewDialogContent(viewModel, this)()
    }
}
