/*
 * Builds the main activity's root composition. It supplies shared values to everything below and
 * then renders the inner content inside that scope.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

class OnCreateContent(
    private val activity: MainActivity,
) {

    @Composable
    operator fun invoke() {
        // Descendants read the view model and activity from these locals, and clickable elements
        // use the no-ripple indication. The inner content must stay inside this block to see these
        // values.
        CompositionLocalProvider(
            MainActivity.LocalViewModel provides viewModel<MainViewModel>(),
            MainActivity.LocalActivity provides activity,
            LocalIndication provides NoRippleIndication,
        ) { OnCreateInnerContent(activity)() }


    }

}
