package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.renrera.alertness.frozen.ui.theme.NormalTheme

/**
 * In inspection mode, seeds the selected user from LocalSampleTrackUser so the dialog body has
 * data to render.
 */
@Composable
internal fun TrackedUsersActivity.PreviewDialog() {
    // remember keeps one view model across recompositions instead of building a new one on each
    // pass.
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
