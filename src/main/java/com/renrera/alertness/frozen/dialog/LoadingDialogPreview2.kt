/*
 * Hosts LoadingDialog in a full-size Box with its state starting at true, so the dialog appears at
 * once.
 */
package com.renrera.alertness.frozen.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
private fun Preview() {
    // Dismissing the dialog writes false into this remembered state, and the dialog stays closed.
    val openOrCloseState = remember {
        mutableStateOf(true)
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LoadingDialog(state = openOrCloseState)
    }
}
