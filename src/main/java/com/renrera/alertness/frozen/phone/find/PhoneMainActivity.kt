/*
 * Hosts the main Compose screen and turns the view model's actions into navigation, permission
 * handling, analytics and detector sync. `onCreate` copies `MainModelList` into the view model and
 * restores the saved selection from `RingtonesSettingStore` into both `MainModelList.currentIndex`
 * and the view model. It then observes `actionEvent`. `onResume` re-reads
 * `MainModelList.currentIndex`, so a selection stored there while this screen was away shows on
 * return. Both record-audio paths, the system dialog and the app details settings screen, use
 * request code 10. Each ends in `toggleFindPhone` once the permission is granted.
 */
package com.renrera.alertness.frozen.phone.find

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import analytics.EventLogger
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.detail.RingtonesDetailActivity
import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import com.renrera.alertness.frozen.phone.detector.DetectorFeatureManager
import com.renrera.alertness.frozen.phone.find.PhoneMainViewModel.Action
import com.renrera.alertness.frozen.phone.setting.SettingActivity
import com.renrera.alertness.frozen.phone.tutorial.TutorialActivity
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import stack.ActivityStack
import java.lang.ref.WeakReference

class PhoneMainActivity : ComponentActivity() {

    private val viewModel: PhoneMainViewModel by viewModels()

    /**
     * This is the public accessor for the private view model; Java callers see it as
     * `mainViewModel()`.
     */
    @JvmName("mainViewModel")
    fun getViewModel() = viewModel

    /**
     * Created with the activity and drawn by `setContent` in `onCreate`.
     */
    private val mainPage = MainPage()

    companion object {
        // Fallback used when `main_model_index` has never been saved. It selects the entry whose
        // `index` is 0.
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            mainPage.WindowTheme(this)
        }
        viewModel.apply {
            // `viewModels()` keeps the same view model across configuration changes. Clearing
            // first stops a recreated activity from appending the models a second time.
            modelList.clear()
            modelList.addAll(MainModelList.models)
            val index =
                RingtonesSettingStore.prefs.getInt("main_model_index", DEFAULT_CODE)
            MainModelList.currentIndex = index
            // `findModel` throws if the saved index matches no entry.
            selectedModel.value = MainModelList.findModel(index)
            MainModelList.currentIndex = RingtonesSettingStore.prefs.getInt(
                "main_model_index", DEFAULT_CODE
            )
            selectedIndex.intValue = MainModelList.currentIndex
            // The observer is bound to this activity's lifecycle, so actions are handled only
            // while the activity is at least started.
            actionEvent.observe(this@PhoneMainActivity) {
                when (it) {
                    is Action.OpenSettings -> {
                        EventLogger.logEvent(null, "event_setting_click")

                        startActivity(
                            Intent(
                                this@PhoneMainActivity,
                                SettingActivity::class.java
                            )
                        )
                    }

                    is Action.OpenDetails -> {
                        getViewModel().apply {

                            // The event's `sound` parameter is the title text of the tapped entry,
                            // resolved through the application's resources.
                            EventLogger.logEventWithParams(
                                "event_sound_detail_click",
                                mapOf(
                                    "sound" to App.getInstance()
                                        .resources.getString(MainModelList.findModel(it.index).titleRes)
                                ),
                                null
                            )

                            val intent =
                                Intent(this@PhoneMainActivity, RingtonesDetailActivity::class.java)
                            // The detail screen gets the index carried by the action, whose title the event logs.
                            intent.putExtra("main_model_index", it.index)
                            startActivity(intent)
                        }
                    }

                    is Action.CheckAudioPermission -> {
                        val permission = Manifest.permission.RECORD_AUDIO
                        val isGranted = checkSelfPermission(permission) == PackageManager
                            .PERMISSION_GRANTED
                        val needRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this@PhoneMainActivity,
                                permission
                            )
                        // This flag is set only in `onRequestPermissionsResult`. It separates
                        // "never asked", where the rationale is also false, from "denied and not
                        // to be asked again". Take the case rationale = false and `hasRequest` =
                        // true: the settings option is flagged.
                        val hasRequest = SharedPreferenceUtil.getBoolean2(
                            "key_is_req_audio_permission",
                            false
                        )
                        if (!isGranted) {
                            // Permission was denied permanently: offer the system settings instead
                            if (!needRationale && hasRequest) {
                                getViewModel().showPermissionSettings.value = true
                            }
                            // The dialog event is sent on every denial, whether or not the
                            // settings option was flagged just above.
                            getViewModel().sendPermissionDialogEvent()
                        } else {
                            getViewModel().apply {
                                // The permission is already held, so the feature toggles at once
                                // without a dialog.
                                toggleFindPhone()
                            }
                        }
                    }

                    is Action.OpenAppSettings -> {
                        val permission = Manifest.permission.RECORD_AUDIO

                        val needRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this@PhoneMainActivity,
                                permission
                            )
                        val hasRequest = SharedPreferenceUtil.getBoolean2(
                            "key_is_req_audio_permission",
                            false
                        )
                        // The same test as in `CheckAudioPermission` chooses between the app
                        // details screen and the system request dialog. Both use code 10, which
                        // `onActivityResult` and `onRequestPermissionsResult` handle.
                        if (!needRationale && hasRequest) {
                            startActivityForResult(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                ),
                                10
                            )
                        } else {
                            ActivityCompat.requestPermissions(
                                this@PhoneMainActivity,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                10
                            )
                        }
                    }

                    is Action.ExitApp -> {
                        val activities: HashMap<Int, WeakReference<Activity>> =
                            ActivityStack.activities
                        // Finishes every tracked activity whose reference is still alive, unless
                        // it is both destroyed and finishing.
                        for ((_, activityContext) in activities) {
                            val activity = activityContext.get()
                            if (activity != null && (activity.isDestroyed().not() || !activity.isFinishing)) {
                                activity.finish()
                            }
                        }
                        // The map is cleared after the loop so it is not changed while it is being
                        // iterated. Then this activity finishes itself.
                        activities.clear()
                        this@PhoneMainActivity.finish()
                    }

                    is Action.UpdateNotification -> {
                        // `syncDetector` is called without reading the `enableFindPhone` value
                        // that the action carries.
                        DetectorFeatureManager.instance.syncDetector()
                    }

                    is Action.OpenTutorial -> {
                        EventLogger.logEvent(null, "event_tutorial_page_show")
                        startActivity(
                            Intent(
                                this@PhoneMainActivity,
                                TutorialActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        // This sync runs at startup, so the detector matches the saved state before any toggle.
        DetectorFeatureManager.instance.syncDetector()
    }

    override fun onResume() {
        super.onResume()

        viewModel.apply {
            // The selection is read on every resume, not only at creation. A value written to
            // `MainModelList.currentIndex` by another screen therefore shows on return.
            val newIndex = MainModelList.currentIndex
            selectedModel.value = MainModelList.findModel(newIndex)
            selectedIndex.intValue = newIndex
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the app details settings screen
            10 -> {
                // The user may come back from settings without enabling the permission. The
                // feature is toggled only when the permission is actually granted.
                if (checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.apply {
                        toggleFindPhone()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10 -> {
                // Records that the request was made, whatever the result. The `hasRequest` checks
                // above depend on this to detect a permanent denial.
                SharedPreferenceUtil.putBoolean2("key_is_req_audio_permission", true)
                if (checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    viewModel.apply {
                        toggleFindPhone()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running reminder when this screen is destroyed.
        DetectorFeatureManager.instance.detectorManager.stopRemindAction(false)
    }
}
