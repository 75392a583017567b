/*
 * Compose screen for adding or editing one alert area. Each composable takes its AlertAreaModel
 * from viewModel(), so within one owner they all read and write the same instance. Root places the
 * title bar, the centre (map, city search and config card) and the bottom banner through
 * constraint sets keyed by this class's id properties. It also shows the delete dialog while
 * showLoading is true. The map follows locationState, and the config card's handlers write a
 * replacement AlertArea back into it, so an edit recomposes the card and, when the position
 * changes, recentres the map.
 */
package com.renrera.alertness.frozen.alert

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MarkerState
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.BannerFragmentAdView
import com.renrera.alertness.frozen.ads.compose.rememberExpressFragmentAds
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.guide.topBackgroundWidget
import com.renrera.alertness.frozen.ui.theme.NormalTheme

/**
 * Add or edit an alert area: a city search over the map with the area's pin, the area's name,
 * status and alerts, and the delete dialog.
 */
class AlertAreaPage {
    // Layout ids: the constraint sets read them by these property names.
    val titleBar = "titleBar"
    val center = "center"
    val bottom = "bottom"
    val configName = "configName"
    val configStatusLabel = "configStatusLabel"
    val configAlertsLabel = "configAlertsLabel"
    val configLocationStatusGroup = "configLocationStatusGroup"
    val configAlertGroup = "configAlertGroup"

    /**
     * Wraps the whole page in NormalTheme, so Root and every part below it draw with its colors
     * and type.
     */
    @Composable
    fun content() {
        NormalTheme {
            Root()
        }
    }

    @Composable
    fun Root(viewModel: AlertAreaModel = viewModel()) {
        ConstraintLayout(
            ConstraintSet { AlertAreaPageRootConstraints1(this@AlertAreaPage)(this) },
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF3F4F5))
        ) {
            // topBackgroundWidget is the first child, so the title bar and content drawn after it
            // appear on top of it.
            topBackgroundWidget()
            TitleBar(Modifier.layoutId(titleBar))
            Center(Modifier.layoutId(center))
            Bottom(Modifier.layoutId(bottom))
        }
        // The dialog sits outside the ConstraintLayout, in its own window; its dismiss handler and
        // its content are both handed the showLoading state that opened it.
        if (viewModel.showLoading.value) {
            Dialog(onDismissRequest = AlertAreaPageDeleteDialog2_1(viewModel.showLoading)) {
                DeleteDialogContent(viewModel.showLoading, viewModel)
            }
        }
    }

    @Composable
    fun TitleBar(modifier: Modifier = Modifier, viewModel: AlertAreaModel = viewModel()) {
        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title bar all the width the icon and Save text leave, pushing
            // those two to the right end of the row.
            CommonTitleBar(
                Modifier.weight(1f),
                stringResource(R.string.alert_area_title),
                AlertAreaPageTitleBarSaved(viewModel)
            )
            // An area that is not saved yet has nothing to delete.
            if (!viewModel.isNewLocation.value) {
                Image(
                    painter = painterResource(R.drawable.track_list_delete_ic),
                    contentDescription = stringResource(R.string.alert_area_delete),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = AlertAreaPageTitleBarConfirm(viewModel))
                )
                Spacer(Modifier.width(16.dp))
            }
            Text(
                text = stringResource(R.string.alert_area_save),
                color = Color(0xFF7C09FF),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .clickable(onClick = AlertAreaPageTitleBarReset(viewModel))
                    .padding(end = 16.dp)
            )
        }
    }

    @Composable
    fun Center(modifier: Modifier = Modifier) {
        // ConstraintSet matches children by layoutId, so these string literals must agree with the
        // ids in the set AlertAreaPageCenterConstraints builds; a child whose id is not in the set
        // is left unconstrained.
        ConstraintLayout(ConstraintSet(AlertAreaPageCenterConstraints(this)), modifier.fillMaxWidth()) {
            // The map is the first child, so the search box and config card drawn after it sit
            // above it wherever they overlap.
            Map(Modifier.layoutId("centerMap"))
            Spacer(Modifier.layoutId("searchTopSpaceId").height(12.dp))
            Search(Modifier.layoutId("centerSearch"))
            Spacer(Modifier.layoutId("centerConfigTop").height(16.dp))
            Config(Modifier.layoutId("centerConfig"))
        }
    }

    @Composable
    fun Search(modifier: Modifier = Modifier, viewModel: AlertAreaModel = viewModel()) {
        // The query lives only in this composable, kept across recompositions by remember; the
        // model is handed it only through the search key's action, MapSearchKeyboardAction.
        val text = remember { mutableStateOf("") }
        // ImeAction.Search shows a search key on the keyboard, and pressing it runs onSearch;
        // singleLine keeps Enter from adding a new line.
        BasicTextField(
            value = text.value,
            onValueChange = MapSearchTextChange(text),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = MapSearchKeyboardAction(viewModel, text)),
            decorationBox = { MapSearchPlaceholder(stringResource(R.string.alert_area_search_hint), text).invoke(it) },
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
        )
    }

    @Composable
    fun Map(modifier: Modifier = Modifier, viewModel: AlertAreaModel = viewModel()) {
        val area = viewModel.locationState
        // Camera and marker states are created once, from the area at first composition; later
        // area changes reach them only through the effect below, never by recreating them.
        val cameraPositionState = remember { CameraPositionStateFactory(viewModel, area)() }
        val markerState = remember { MarkerState(area.value.latLng) }
        val isMapLoaded = remember { mutableStateOf(false) }
        val isLoadMarker = remember { mutableStateOf(false) }
        val imageSize = 120.dp
        // The 120 dp pin converts to pixels at the current density, for example 360 px at density
        // 3.0; that pixel size is what the projection update measures the covered radius with.
        val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
        // A new area (the device's fix, a found city, the edited one) recentres the map on it.
        LaunchedEffect(area.value.latLng) {
            // A new key cancels a camera effect still running for the previous position before
            // starting again.
            googleMapCameraEffect(cameraPositionState, markerState, area)
        }
        // When the camera settles, the zoom and the radius the pin covers go into the area.
        LaunchedEffect(cameraPositionState.isMoving) {
            // The effect restarts on every change of isMoving, and this check lets the update run
            // only when movement stops, not when it starts.
            if (!cameraPositionState.isMoving) {
                GoogleMapProjectionUpdater(viewModel, cameraPositionState, this@AlertAreaPage, imageSizePx).update()
            }
        }
        val painter = painterResource(R.drawable.ic_map_blue_location)
        GoogleMap(
            modifier = modifier.fillMaxWidth(),
            cameraPositionState = cameraPositionState,
            onMapLoaded = GoogleMapLoadedCallback(isMapLoaded),
        ) {
            // The marker shows only after the model sets pinStart; the map itself draws without
            // it.
            if (viewModel.pinStart.value) {
                GoogleMapMarker(R.drawable.ic_map_blue_location, markerState, isMapLoaded, painter, imageSize, isLoadMarker)()
            }
        }
    }

    @Composable
    fun Config(modifier: Modifier = Modifier, viewModel: AlertAreaModel = viewModel()) {
        // area is a snapshot read at composition; every handler below is built on it, and after
        // onChange stores a new value the next composition rebuilds them with it.
        val area = viewModel.locationState.value
        // onChange replaces locationState whole; when the new area has another latLng, Map's
        // effect recentres the camera as well.
        val onChange: (AlertArea) -> Unit = { viewModel.locationState.value = it }
        Surface(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color.White
        ) {
            ConstraintLayout(
                ConstraintSet { AlertAreaPageConfigConstraints1(this@AlertAreaPage)(this) },
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Column(Modifier.layoutId(configName).fillMaxWidth()) {
                    Label(stringResource(R.string.alert_area_name))
                    // The border turns red while showError is set; the name listener is given a
                    // setter for that flag along with onChange, so editing the name can raise or
                    // clear it.
                    val border = if (viewModel.showError.value) Color(0xFFFF3232) else Color(0x33000000)
                    BasicTextField(
                        value = area.title,
                        onValueChange = LocationNameChangeListener(
                            { viewModel.showError.value = it }, onChange, area, this@AlertAreaPage, viewModel
                        ),
                        singleLine = true,
                        decorationBox = { LocationNamePlaceholder(area, stringResource(R.string.alert_area_name_hint))(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, border, RoundedCornerShape(8.dp))
                            .padding(12.dp)
                    )
                }
                Label(stringResource(R.string.alert_area_status), Modifier.layoutId(configStatusLabel))
                Row(Modifier.layoutId(configLocationStatusGroup).fillMaxWidth()) {
                    // Safe and Unsafe show one flag from both sides, so exactly one of the two
                    // chips is selected at any time.
                    Choice(stringResource(R.string.alert_area_safe), area.isSafe, AlertAreaPageConfigSafeWidget3(onChange, area))
                    Spacer(Modifier.width(12.dp))
                    Choice(stringResource(R.string.alert_area_unsafe), !area.isSafe, AlertAreaPageConfigUnsafeWidget3(onChange, area))
                }
                Label(stringResource(R.string.alert_area_alerts), Modifier.layoutId(configAlertsLabel))
                Row(Modifier.layoutId(configAlertGroup).fillMaxWidth()) {
                    // Enter and Leave are separate flags, so both, one or neither chip may be
                    // selected; each handler also gets its flag's current value.
                    Choice(stringResource(R.string.alert_area_enter), area.isEnter,
                        AlertAreaPageConfigEnterLocationWidget2_2(onChange, area, area.isEnter))
                    Spacer(Modifier.width(12.dp))
                    Choice(stringResource(R.string.alert_area_leave), area.isLeave,
                        AlertAreaPageConfigLeaveLocationWidget2_2(onChange, area, area.isLeave))
                }
            }
        }
    }

    @Composable
    private fun Label(text: String, modifier: Modifier = Modifier) {
        Text(
            text = text,
            color = Color(0x99000000),
            fontSize = 12.sp,
            modifier = modifier.padding(top = 12.dp, bottom = 8.dp)
        )
    }

    /** A chip that shows whether its option is on; tapping it runs [onClick]. */
    @Composable
    private fun Choice(text: String, selected: Boolean, onClick: () -> Unit) {
        // A selected chip gets the purple border and text on a faint purple fill (alpha 0x14,
        // about 8 percent); an unselected one gets a faint grey border on white.
        val color = if (selected) Color(0xFF7C09FF) else Color(0x33000000)
        Box(
            modifier = Modifier
                .border(BorderStroke(1.dp, color), RoundedCornerShape(16.dp))
                .background(if (selected) Color(0x147C09FF) else Color.White, RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = if (selected) color else Color(0x99000000), fontSize = 14.sp)
        }
    }

    @Composable
    fun Bottom(modifier: Modifier = Modifier, viewModel: AlertAreaModel = viewModel()) {
        // The model's address value serves as the banner's page name; TextUtils.isEmpty covers
        // both null and an empty string, so either leaves the bottom slot blank.
        val pageName = viewModel.address.value
        // Without a page name no ad is requested.
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
            // The fragment manager comes from AlertAreaActivity's LocalFragmentManager composition
            // local, and the ads holder is built from this page name.
            BannerFragmentAdView(
                Modifier,
                rememberExpressFragmentAds(pageName),
                AlertAreaActivity.LocalFragmentManager.current
            )
        }
    }
}
