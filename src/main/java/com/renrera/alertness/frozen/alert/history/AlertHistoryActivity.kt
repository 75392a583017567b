/*
 * The alert history screen. It renders AlertHistoryPage through Compose and provides the
 * activity's fragment manager through LocalFragmentManager. It then reacts to the view model's
 * uiState: Idle closes the page, DateDialog shows the date picker and logs which time bound was
 * tapped, and Details opens the user history screen. It seeds lastRefreshTime from the app's first
 * install time, then loads data on the IO dispatcher.
 */
package com.renrera.alertness.frozen.alert.history

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import backpress.BackPressHelper
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The alert history page
 * */
class AlertHistoryActivity : FragmentActivity() {
    private val page = AlertHistoryPage()
    private val viewModel by viewModels<AlertHistoryViewModel>()

    companion object {
        // This has no default value. Any composable that reads it outside the provider set up in
        // onCreate throws.
        val LocalFragmentManager = staticCompositionLocalOf<FragmentManager> {
            throw IllegalStateException("AlertHistoryActivity No fragmentManager found!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackPressHelper.addBackCallback(this)

        setContent {
            CompositionLocalProvider(
                LocalFragmentManager provides supportFragmentManager,
            ) {
                page.Content()
            }
        }

        viewModel.uiState.observe(this, FunctionObserver {
            if (it is AlertHistoryViewModel.AlertHistoryState.Idle) {
                onBackPressed()
            } else if (it is AlertHistoryViewModel.AlertHistoryState.DateDialog) {
                // Show the date dialog
                viewModel.isLoading = it.isStartTime
                viewModel.isDatePickerVisible.value = true
                if (it.isStartTime) {
                    Analytics.getInstance(this).logEvent("event_star_time_click")
                } else {
                    Analytics.getInstance(this).logEvent("event_end_time_click")
                }
            } else if (it is AlertHistoryViewModel.AlertHistoryState.Details) {
                Analytics.getInstance(this).logEvent("event_alert_notification_click")
                startActivity(
                    Intent(
                        this,
                        AlertUserHistoryActivity::class.java
                    ).apply {
                        // The user name travels under the key keyName, so the receiving screen
                        // must read that same key.
                        putExtra("keyName", it.userName)
                    }
                )
            }
        })

        val pm: PackageManager = packageManager
        val packageName: String = packageName
        // This starts as the current time, so if the package lookup fails, lastRefreshTime falls
        // back to now.
        var firstInstallTime = System.currentTimeMillis()
        try {
            firstInstallTime =
                pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Date(x).time gives back x, so lastRefreshTime holds the install time in epoch
        // milliseconds.
        viewModel.lastRefreshTime = Date(firstInstallTime).time
        // This is launched after lastRefreshTime is set, so loadData can use it. Exceptions thrown
        // while loading go to the view model's exceptionHandler.
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
            viewModel.loadData(this@AlertHistoryActivity)
        }

        Analytics.getInstance(this).logEvent("event_alert_history_page_show")
        val pageName = "alert_history_page_banner"
        // The stored name is the activity prefix followed by alert_history_page_banner.
        val name = getActivityPrefix(this) + pageName
        viewModel.userName.value = name
    }
}
