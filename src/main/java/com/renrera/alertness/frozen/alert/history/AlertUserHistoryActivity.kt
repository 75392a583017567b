/*
 * Shows AlertUserHistoryPage's Compose content, seeds the view model's searchText from the
 * intent's "keyName" extra, and goes back whenever uiState becomes Idle.
 */
package com.renrera.alertness.frozen.alert.history

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import analytics.Analytics

class AlertUserHistoryActivity : FragmentActivity() {

    private val page = AlertUserHistoryPage()
    private val viewModel : com.renrera.alertness.frozen.alert.history.AlertUserHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContent { page.Content() }
        // A missing extra becomes an empty string, so searchText never receives null.
        viewModel.searchText.value = intent.getStringExtra("keyName") ?: ""
        // Leave the page when the view model reports this state
        viewModel.uiState.observe(this, Observer {
            if(it is AlertUserHistoryViewModel.AlertUserHistoryState.Idle){
                onBackPressed()
            }
        })

        // Runs on every onCreate, including recreation after a configuration change, so one visit
        // can log repeatedly.
        Analytics.getInstance(this).logEvent("event_alert_notification_page_show")
    }

}
