/*
 * Shows the location permission guide page and keeps locationGranted true only while both fine and
 * coarse location are granted; the page reads that flag as its checked state. Tapping the
 * permission control either launches the system request or opens this app's settings screen. The
 * request result and every onResume refresh the flag. Tapping next logs the choice, marks the
 * guide as shown and opens MainActivity after the standalone ad step.
 */
package com.renrera.alertness.frozen.guide

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import analytics.Analytics
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil

class PermissionGuideActivity : ComponentActivity() {

    /**
     * Written by the permission result callback and by onResume, and passed to the page as
     * psCheckedState.
     */
    val locationGranted: MutableState<Boolean> = mutableStateOf(false)
    private val permissionPage by lazy { PermissionPage() }

    private val viewModel: PermissionGuideViewModel by viewModels()

    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the activity is started; registering later, inside a click handler, would throw.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        val string = perms.toString()
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        // A permission missing from the result map counts as denied, so granting only coarse
        // location gives false && true = false.
        val fineGranted = perms[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseGranted = perms[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        locationGranted.value = fineGranted && coarseGranted
        // Double-checked locking builds one shared LocationManager. Location updates then start
        // after every result, granted or not.
        if (LocationManager.instance == null) {
            synchronized(LocationManager::class.java) {
                if (LocationManager.instance == null) {
                    LocationManager.instance = LocationManager()
                }
            }
        }
        LocationManager.instance!!.startLocationUpdates()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ad page id made from the activity prefix plus a fixed suffix.
        val pageId = getActivityPrefix(this) + "permission_required_page_standalone"
        setContent {
            // In next, the logged value is "open" or "close" from the current flag, then
            // has_show_guide is set to true, MainActivity is started and this activity finishes.
            permissionPage.Scaffold(
                psCheckedState = locationGranted,
                nextClick = {
                    val next = {
                        Analytics.get(this).logEventWithParam(
                            "event_permission_required_next_click", "device_location",
                            if (locationGranted.value) "open" else "close"
                        )
                        SharedPreferenceUtil.putBoolean2("has_show_guide", true)
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                    // Shows the standalone page ad first when one is available, otherwise continues directly
                    viewModel.showStandaloneAds(this, pageId, next)
                },
                psClick = {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    val res1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                    val res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                    if (!(res1 && res2)) {
                        // The flag records that the system dialog was launched before. With either
                        // grant missing, the request is shown on first use or while a rationale is
                        // offered; otherwise the settings screen opens.
                        val hasRequired = SharedPreferenceUtil.getBoolean2("key_has_required_permission", false)
                        if (!hasRequired || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            permissionLauncher.launch(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            )
                            // Set after launching, so a later tap with no rationale offered goes
                            // to the settings branch.
                            SharedPreferenceUtil.putBoolean2("key_has_required_permission", true)
                        } else {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A package: URI with this app's own package name opens its details
                            // page.
                            intent.data = Uri.fromParts("package", this.applicationInfo.packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            )
        }
        // The callback is enabled and does nothing, so back presses do not close this page.
        this.onBackPressedDispatcher.addCallback(BackPressCallback())
        // Built with the same prefix as pageId and passed to the view model through its inputText
        // state.
        val nativeAdId = getActivityPrefix(this) + "permission_required_page_native_express"
        viewModel.inputText.value = nativeAdId
        Analytics.get(this).logEvent("event_permission_required_page_show")
    }

    protected override fun onResume() {
        super.onResume()
        val res1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Rechecking on each resume picks up grants changed in the settings screen, where the
        // launcher callback never fires.
        locationGranted.value = res1 && res2
    }
}
