/*
 * Hosts a Compose home page driven by RealTimeMapViewModel and turns the results of system
 * permission and settings screens into view-model actions. onCreate sets immersive styling, gets
 * the view model, stores it in viewModel for the launcher callbacks, sets the content and calls
 * loadData once the activity is resumed. The launchers are registered as field initializers,
 * before onCreate runs, and are internal so other code in the module can start them. Callbacks
 * reach the view model through viewModel?, so they send nothing while it is still null.
 */
package com.renrera.alertness.frozen.realtime

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import analytics.EventLogger
import backpress.BackPressHelper
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.notification.OpenNotificationActivity
import com.renrera.alertness.frozen.notification.RecallNotification
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType
import com.renrera.alertness.frozen.utils.isLocationEnabled
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import com.zenralix.matrix.SystemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealTimeMapActivity : AppCompatActivity() {

    private val mainPage by lazy { MainPage() }

    internal var viewModel: RealTimeMapViewModel? = null

    /**
     * Location updates start only when isLocationEnabled reports true; the granted-permissions map
     * itself is never read. The location guide dialog is closed in either case.
     */
    internal val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (isLocationEnabled(this)) {
            // Double-checked locking creates the shared LocationManager once, even if another
            // thread races here; the outer check skips the lock once an instance exists.
            if (LocationManager.instance == null) {
                synchronized(LocationManager::class.java) {
                    if (LocationManager.instance == null) {
                        LocationManager.instance = LocationManager()
                    }
                }
            }
            // Non-null here because the block above fills instance whenever it was empty.
            val locationManager = LocationManager.instance!!
            locationManager.startLocationUpdates()
        }
        viewModel?.sendAction(
            RealTimeMapViewModel.MapAction.CloseGuideDialog(
                HomeGuideDialogType.LOCATION_PERMISSION
            )
        )
    }

    /**
     * Runs when the user comes back from notification settings, whatever the result code, then
     * closes the notification guide and shows the resident notification.
     */
    internal val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel?.sendAction(
            RealTimeMapViewModel.MapAction.CloseGuideDialog(
                HomeGuideDialogType.NOTIFICATION
            )
        )
        RecallNotification.showResidentNotification()
    }

    /**
     * Closes the battery guide whatever the user chose on that screen.
     */
    internal val batteryOptimizationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel?.sendAction(
            RealTimeMapViewModel.MapAction.CloseGuideDialog(
                HomeGuideDialogType.BATTERY_OPTIMIZATION
            )
        )
    }

    /**
     * Only a RESULT_OK return refreshes the map; a cancelled return leaves it unchanged.
     */
    internal val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel?.sendAction(RealTimeMapViewModel.MapAction.RefreshMap)
        }
    }

    /**
     * Granting closes the notification guide; denial opens a settings screen and, one second
     * later, OpenNotificationActivity.
     */
    internal val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel?.sendAction(
                RealTimeMapViewModel.MapAction.CloseGuideDialog(
                    HomeGuideDialogType.NOTIFICATION
                )
            )
        } else {
            // 未授予通知权限时跳转到系统通知设置页，失败则跳转到应用详情页
            try {
                val appInfo = applicationInfo
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // The package goes under two extra keys, plus the uid, so the target screen finds
                // the app whichever key it reads.
                intent.putExtra("app_package", appInfo.packageName)
                intent.putExtra("android.provider.extra.APP_PACKAGE", appInfo.packageName)
                intent.putExtra("app_uid", appInfo.uid)
                notificationSettingsLauncher.launch(intent)
            } catch (e: Throwable) {
                // Reached if launching the notification settings intent throws; the app details
                // page is tried instead, and a second failure is ignored.
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", applicationInfo.packageName, null)
                    notificationSettingsLauncher.launch(intent)
                } catch (e: Exception) {
                }
            }

            // The delay runs on IO and startActivity runs on Main; lifecycleScope cancels this if
            // the activity is destroyed within that second.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    this@RealTimeMapActivity.startActivity(
                        Intent(this@RealTimeMapActivity, OpenNotificationActivity::class.java)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setImmersiveStatusBar(this)
        SystemInfo.setImmersive(this@RealTimeMapActivity, true)

        // The viewModels delegate scopes the instance to this activity, so it survives
        // configuration changes.
        val realTimeMapViewModel by viewModels<RealTimeMapViewModel>()
        BackPressHelper.addBackCallback(this)
        // Kept in a field so the launcher callbacks, registered before onCreate, can reach it.
        viewModel = realTimeMapViewModel

        setContent {
            mainPage.ContentWidget(realTimeMapViewModel, this@RealTimeMapActivity)
        }

        val lifecycle = lifecycle
        lifecycle.coroutineScope.launch {
            // Waits until the activity reaches the resumed state, then calls loadData once; the
            // coroutine is cancelled if the lifecycle is destroyed first.
            lifecycle.withResumed {
                realTimeMapViewModel.loadData()
            }
        }

        // Logged on every onCreate, including recreation after a configuration change.
        EventLogger.logEvent(null, "event_home_show")
    }
}
