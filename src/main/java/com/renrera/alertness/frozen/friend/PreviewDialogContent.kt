package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

class PreviewDialogContent(private val vm: TrackedUsersViewModel, private val activity: TrackedUsersActivity) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            // DeleteDialog and everything beneath it get vm through LocalViewModel. The dialog
            // must stay inside this provider.
            CompositionLocalProvider(TrackedUsersActivity.LocalViewModel provides vm) {
                activity.DeleteDialog()
            }
        }
    }
}
