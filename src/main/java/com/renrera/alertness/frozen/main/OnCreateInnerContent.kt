/*
 * Draws the activity's main scaffold through a composable object that callers can invoke like a
 * function.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.Composable

class OnCreateInnerContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        activity.MainScaffold()
    }

}
