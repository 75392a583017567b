/*
 * Hosts the location alerts list as Compose content with the activity's fragment manager provided
 * to it. View model events either close the page or open the area page, and analytics events are
 * logged along the way.
 */
package com.renrera.alertness.frozen.alert

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backpress.BackPressHelper
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import analytics.Analytics

/**
 * Emergency alert locations page
 */
class AlertListActivity : FragmentActivity() {
    private val policeListPage = PoliceListPage()
    private val viewModel by viewModels<AlertViewModel>()

    companion object {
        // Static local whose default throws, so reading it outside the provider in onCreate fails
        // with an error instead of returning null.
        val LocalFragmentManager =
            staticCompositionLocalOf<FragmentManager> { error("No AlertListActivity fragmentManager found!") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BackPressHelper.addBackCallback(this)

        setContent {
            CompositionLocalProvider(LocalFragmentManager provides supportFragmentManager) {
                policeListPage.content()
            }
        }

        // Observed with the activity as lifecycle owner, so delivery stops once it is destroyed.
        viewModel.events.observe(this) {
            when (it) {
                is AlertViewModel.AlertEvent.TimeClick -> {
                    onBackPressed()
                }
                is AlertViewModel.AlertEvent.BackPressed -> {
                    Analytics.forContext(this).logEvent("event_add_location_click")
                    // Opens the area page with no info argument, whereas the details event passes
                    // it.info.
                    AlertAreaActivity.start(this)
                }

                is AlertViewModel.AlertEvent.DetailsEvent -> {
                    Analytics.forContext(this).logEvent("event_edit_location_click")
                    AlertAreaActivity.start(this, it.info)
                }
            }
        }

        Analytics.forContext(this)
            .logEvent("event_location_alerts_page_show")

        val prefix = getActivityPrefix(this)
        // The prefix is joined directly to the fixed suffix, with no separator added.
        viewModel.pageName.value = "${prefix}location_alerts_page_banner"

    }


}
