/*
 * Entry point for the main screen's composable UI, which hands rendering to a lazily created
 * MainContentPage and adds a preview wrapper inside a Surface.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

class MainPage {

    /**
     * Created on first access and then reused by every later layout call on this MainPage.
     */
    val contentPage: MainContentPage by lazy {
        MainContentPage()
    }

    @Composable
    fun OnMainLayout(viewModel: RealTimeMapViewModel = viewModel(), activity: RealTimeMapActivity = RealTimeMapActivity()) {

        contentPage.OnContentLayout(viewModel, activity)
    }

    @Preview
    @Composable
    fun ContentWidget(viewModel: RealTimeMapViewModel = viewModel(), activity: RealTimeMapActivity = RealTimeMapActivity()) {

        // Surface gives the preview the Material background and content colors.
        Surface {
            OnMainLayout(viewModel, activity)
        }
    }
}
