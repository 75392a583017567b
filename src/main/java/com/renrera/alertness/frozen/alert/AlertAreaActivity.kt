/*
 * Runs the screen for adding or editing an alert area, drawn with Compose and driven by the shared
 * view model. onCreate registers an idle handler, subscribes to the view model's action flow, and
 * reads an optional area from the intent. Once resumed, it sets a default area based on the stored
 * language, sets up the Places client, then either loads the passed area or checks location
 * permission for a new one. Actions coming back from the view model trigger validation, saving,
 * deleting, toasts and leaving the screen.
 */
package com.renrera.alertness.frozen.alert

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.guide.GuidePreferences
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.google.android.libraries.places.api.Places
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import analytics.Analytics
import java.util.Locale

class AlertAreaActivity : FragmentActivity() {
    companion object {
        // activity传递参数
        fun start(
            context: AlertListActivity,
            alertAreaInfo: AlertArea? = null,
            requestCode: Int = 10
        ) {
            val intent = Intent(context, AlertAreaActivity::class.java)
            alertAreaInfo?.let {
                intent.putExtra(KEY_AREA_NAME, alertAreaInfo)
            }
            context.startActivityForResult(intent, requestCode)
        }

        private const val KEY_AREA_NAME = "keyArea"
        /**
         * Any composable that reads this outside the provider set up in onCreate hits the error
         * below instead of getting a default value.
         */
        val LocalFragmentManager =
            staticCompositionLocalOf<FragmentManager> {
                error("AlertAreaActivity No fragmentManager found!")
            }
    }

    internal val viewModel: AlertAreaModel by viewModels()

    private val idleHandler = AlertAreaIdleHandler(this)
    private val page = AlertAreaPage()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CompositionLocalProvider(LocalFragmentManager provides supportFragmentManager) {
                page.content()
            }
        }
        // The handler is added to this thread's queue and removed again in onDestroy, so it does
        // not stay registered after the activity is gone.
        Looper.myQueue().addIdleHandler(idleHandler)
        initObservable()

        var alertAreaInfo: AlertArea? = null
        // The typed getParcelableExtra exists only from API 33, and older versions need the
        // deprecated untyped overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            alertAreaInfo = intent.getParcelableExtra(KEY_AREA_NAME, AlertArea::class.java)
        } else {
            @Suppress("DEPRECATION")
            alertAreaInfo = intent.getParcelableExtra<AlertArea>(KEY_AREA_NAME)
        }


        // Only the edit path logs this event, while the add-page event further down is logged in
        // both cases.
        if (alertAreaInfo != null) {
            Analytics.getInstance(context = this).logEvent("event_edit_location_page_show")
        }


        // The repository is rebuilt on every onCreate, even when the view model survives a
        // configuration change, because it takes this activity instance and its result registry.
        viewModel.locationRepository = LocationRepository(this, activityResultRegistry)
        this.lifecycle.addObserver(viewModel.locationRepository!!)


        // The block starts once the activity is first resumed and is suspended whenever it is not
        // resumed.
        lifecycle.coroutineScope.launchWhenResumed {
            val defaultTitle = getString(R.string.alert_area_example_title)
            val los = Coordinates.los
            // The language comes from the cached value or, on first use, from the locale_language
            // preference, which is then cached. For example "ko" picks seoul, "ja" picks tokyo,
            // and any other value or null falls back to los.
            val correctLocation = if (GuidePreferences.getsLanguage() == null) {
                GuidePreferences.preferences
                    .getString("locale_language", "")
                    .also { language ->
                        GuidePreferences.setsLanguage(language)
                    }
            } else {
                GuidePreferences.getsLanguage()
            }?.let {
                if (Locale.KOREAN.language == it) {
                    Coordinates.seoul
                } else if (Locale.JAPANESE.language == it) {
                    Coordinates.tokyo
                } else {
                    los
                }
            } ?: los

            // latLng and the separate lat and lng fields are filled from the same point, so they
            // agree.
            val area = AlertArea(
                title = defaultTitle,
                latLng = correctLocation,
                lat = correctLocation.latitude,
                lng = correctLocation.longitude
            )
            // The default is set before the Places setup, so the screen has a location even if
            // that setup throws.
            viewModel.locationState.value = area

            try {
                // Places is initialized only once per process, with the API key taken from the
                // manifest meta-data of the named package. A missing key throws, the outer catch
                // handles it, and the client assignment is skipped.
                if (!Places.isInitialized()) {
                    val ai: ApplicationInfo? =
                        try {
                            packageManager
                                .getApplicationInfo(
                                    "com.renrera.alertness.frozen",
                                    PackageManager.GET_META_DATA
                                )
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            null
                        }
                    Places.initialize(this@AlertAreaActivity, ai?.metaData?.getString("com.google.android.geo.API_KEY")!!)
                }
                viewModel.placesRepository.placesClient = Places.createClient(this@AlertAreaActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Collection starts even when the Places setup above failed.
            viewModel.placesCollect()


            // In edit mode the passed area replaces the default set above. In add mode the default
            // stays and location permission is checked.
            if (alertAreaInfo != null) {
                viewModel.locationState.value = alertAreaInfo
                viewModel.isNewLocation.value = false
            } else {
                viewModel.checkLocationPermission(this@AlertAreaActivity)
                viewModel.isNewLocation.value = true
            }
        }

        Analytics.getInstance(context = this).logEvent("event_add_location_page_show")

        // For example, the banner address is the activity prefix followed by
        // add_location_page_banner.
        viewModel.address.value = getActivityPrefix(this) + "add_location_page_banner"

    }

    private fun initObservable() {
        // Actions are handled only while the activity is at least STARTED. Collection runs in
        // lifecycleScope, so it ends with the activity.
        viewModel.actions
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is AlertAreaModel.Action.Confirm -> {
                        Analytics.getInstance(context = this).logEvent("event_delete_location_click")
                        Analytics.getInstance(context = this).logEvent("event_delete_location_page_show")
                        viewModel.showLoading.value = true
                    }

                    is AlertAreaModel.Action.Reset -> {
                        Analytics.getInstance(context = this).logEvent("event_add_location_save_click")
                        // A save needs a non-empty title. Otherwise the error flag is raised and a
                        // Tip action goes back through this same flow, which shows the toast
                        // below.
                        if (viewModel.locationState.value.title.isEmpty()) {
                            viewModel.showError.value = true
                            viewModel.sendAction(AlertAreaModel.Action.Tip(R.string.tip_check_title))
                        } else {
                            // Saving runs in the view model scope on IO with the error handler, so
                            // an activity recreation does not cancel it.
                            viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.errorHandler) {
                                viewModel.saveToLocal()
                            }
                        }
                    }

                    is AlertAreaModel.Action.Saved -> {
                        onBackPressed()
                    }

                    is AlertAreaModel.Action.Failed -> {
                        // Deletion runs in the view model scope, so it continues after
                        // onBackPressed on the next line leaves the screen.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.delete()
                        }
                        onBackPressed()
                    }

                    is AlertAreaModel.Action.Tip -> {
                        // tipContent holds a string resource id, as the Reset branch shows, so
                        // this uses the resource-id overload of makeText.
                        Toast.makeText(
                            this,
                            it.tipContent,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                }

            }.launchIn(lifecycleScope)
    }


    override fun onDestroy() {
        super.onDestroy()
        Looper.myQueue().removeIdleHandler(idleHandler)
    }
}
