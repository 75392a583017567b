/*
 * Builds the real-time map screen in Compose: a bottom-sheet scaffold whose body holds the map
 * content and whose sheet holds a report button above the friends list, plus a map-marker renderer
 * and a guide-dialog picker. OnContentLayout passes one view model and one activity down to both
 * OnSheetContent and OnBottomSheetMainLayout, so the sheet and the body read and write the same
 * state. ShowGuideDialog reads the view model's guideDialog value and, for each case, shows a
 * dialog, starts a permission request or composes nothing.
 */
package com.renrera.alertness.frozen.realtime

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.manager.LocationInfo
import com.renrera.alertness.frozen.notification.NotificationDialog
import com.renrera.alertness.frozen.realtime.dialog.showHomeImportantNoteDialog
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.renrera.alertness.frozen.utils.isLocationEnabled
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import java.util.Calendar

class MainContentPage {

    /**
     * Built on first use by OnSheetContent, then the same MainFriendsPage serves every later
     * recomposition of this page instance.
     */
    private val friendsPage by lazy {
        MainFriendsPage()
    }


    /**
     * The default arguments let the preview render this with no parameters; on the real screen,
     * callers pass their own view model and activity, which are forwarded unchanged to the sheet
     * and the body.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Preview
    @Composable
    fun OnContentLayout(
        viewModel: RealTimeMapViewModel = viewModel(),
        activity: AppCompatActivity = AppCompatActivity()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Remembered, so the sheet's expanded or collapsed position survives recomposition.
            val scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState()
            // The sheet peeks 124.dp tall, and weight(1f) gives the scaffold all of the column's
            // remaining height. The transparent colours and zero elevation leave only the sheet
            // content's own drawing visible over the map.
            BottomSheetScaffold(
                sheetContent = {
                    OnSheetContent(viewModel, activity)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                scaffoldState = scaffoldState,
                sheetElevation = 0.dp,
                sheetBackgroundColor = Color.Transparent,
                sheetPeekHeight = 124.dp,
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
            ) {
                OnBottomSheetMainLayout(viewModel, activity)
            }
        }
    }

    @Composable
    internal fun OnBottomSheetMainLayout(
        viewModel: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        // Wrapped in remembered state with zoom controls turned off, then handed on for the map
        // content to read.
        val uiSettings = remember {
            mutableStateOf(MapUiSettings(zoomControlsEnabled = false))
        }
        // Remembered with no key, so the object read from the view model at first composition is
        // reused on every recomposition.
        val mapProperties = remember {
            viewModel.mapProperties
        }
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Receives the ConstraintLayout scope so its children can be constrained, an empty
            // callback, this page, and the shared view model, activity and map state.
            BottomSheetConstraintContent(
                this, {}, this@MainContentPage, viewModel, activity, mapProperties, uiSettings
            )
        }
    }

    @Composable
    internal fun OnSheetContent(
        viewModel: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                val context = LocalContext.current
                // getDrawable can return null; in that case drawBehind paints nothing and only the
                // image shows.
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_bg_red_bullet)

                // At least 52 by 52 dp, pinned to the row's end edge, with the image centred
                // inside it.
                Box(
                    modifier = Modifier
                        .drawBehind {
                            drawable?.let {
                                // The bullet is sized at 20 dp in pixels and drawn at the box's
                                // top-left corner, behind the image. At density 2.75, 20 * 2.75 =
                                // 55, giving 55 by 55 px bounds.
                                it.setBounds(0, 0, (20 * density).toInt(), (20 * density).toInt())
                                drawIntoCanvas { canvas -> it.draw(canvas.nativeCanvas) }
                            }
                        }
                        .defaultMinSize(minWidth = 52.dp, minHeight = 52.dp)
                        .align(Alignment.CenterEnd),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_report_add_data),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // MyLocationClickAction(viewModel) builds a callable that is
                                // invoked straight away; a new one is made on each click.
                                MyLocationClickAction(viewModel)()
                            }
                    )
                }
            }

            // The friends list sits under the button row and gets the same view model and
            // activity.
            friendsPage.FriendsLayout(viewModel, activity)
        }

    }

    /**
     * Draws one map marker for a location, with an inflated info view as its icon.
     */
    @Composable
    private fun AddMarkerLayout(
        locationInfo: LocationInfo,
        isSOS: Boolean = false
    ) {
        val latLng = LatLng(locationInfo.lat, locationInfo.lon)
        val hostView = LocalView.current as ViewGroup
        // Skip until the host view has been laid out
        if (hostView.width <= 0 || hostView.height <= 0) {
            return
        }
        // toKey() is passed as the marker's key, so its rendered icon is rebuilt when that key
        // changes; the position comes from a MarkerState built at latLng.
        MarkerComposable(
            locationInfo.toKey(),
            state = MarkerState(position = latLng)
        ) {
            // The factory inflates the layout once, and update rewrites it on each pass. The name
            // row is hidden for SOS markers or blank names: name "" gives GONE, while name "Home"
            // with isSOS false gives VISIBLE.
            AndroidView(factory = { ctx ->
                LayoutInflater.from(ctx).inflate(R.layout.item_map_info_window, null, false)
            }, update = { view ->
                val tvLocationName: TextView? = view.findViewById(R.id.tv_location_name)
                val llLayout: LinearLayout? = view.findViewById(R.id.ll_layout)
                tvLocationName?.text = locationInfo.name
                if (isSOS || tvLocationName?.text.isNullOrBlank()) {
                    llLayout?.visibility = View.GONE
                } else {
                    llLayout?.visibility = View.VISIBLE
                }
            })
        }
    }

    @Composable
    internal fun ShowGuideDialog(
        viewModel: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        // The view model's state object is kept, so each read of its value makes this function
        // recompose when the guide type changes.
        val guideDialog = remember { viewModel.guideDialog }
        // Whether a guide dialog is up, made again each time the guide type changes.
        val guideState = remember(guideDialog.value) { GuideStateInitializer(guideDialog)() }
        // Only NOTIFICATION, LOCATION_PERMISSION and BATTERY_OPTIMIZATION do anything; any other
        // value composes nothing.
        when (guideDialog.value) {
            HomeGuideDialogType.NOTIFICATION -> {
                // A click goes to the notification-permission action for the activity, and a
                // dismiss goes to the action that closes the guide dialog.
                NotificationDialog(
                    guideState,
                    onClick = OpenNotificationPermission(activity),
                    onDismiss = CloseGuideDialogAction(viewModel, guideDialog)
                )
            }
            HomeGuideDialogType.LOCATION_PERMISSION -> {
                // Acts only when the host is RealTimeMapActivity and location is reported as off;
                // otherwise this case shows nothing.
                if (activity is RealTimeMapActivity) {
                    if (!isLocationEnabled(App.instance)) {
                        // The stored flag says the system request has already been made once. If
                        // it is set and the platform now gives no rationale for fine location, the
                        // app's own dialog is used instead of asking again.
                        if (SharedPreferenceUtil.getBoolean(
                                "key_has_required_permission",
                                false
                            ) && !activity.shouldShowRequestPermissionRationale(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            // The hint is limited to once per day of the year, and a stored 0
                            // means no hint day is recorded. With today 45 and a stored 45,
                            // nothing is shown; with a stored 44, the dialog flag is set.
                            val currentDate =
                                Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            val permissionHintDate =
                                SharedPreferenceUtil.preference.getInt(
                                    "key_main_permission_hint", 0
                                )
                            if (!(permissionHintDate != 0 && currentDate == permissionHintDate)) {
                                // If the activity's view model or its state is null, the safe
                                // calls leave nothing changed.
                                activity.viewModel?.isShowLocationPermissionDialog?.value = true
                            }
                        } else {
                            // First path: the system permission request is launched, then the flag
                            // is saved so the next pass can take the app-dialog branch.
                            activity.locationPermissionLauncher.launch(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                            )
                            SharedPreferenceUtil.putBoolean("key_has_required_permission", true)
                        }
                    }
                }
            }
            HomeGuideDialogType.BATTERY_OPTIMIZATION -> {
                // Confirming runs the action built by ShowGuideDialog3 for the activity, and
                // dismissing closes the guide dialog as in the notification case.
                showHomeImportantNoteDialog(
                    guideState,
                    onConfirmClick = ShowGuideDialog3(activity),
                    onDismiss = CloseGuideDialogAction(viewModel, guideDialog)
                )
            }
            else -> {

            }
        }
    }
}
