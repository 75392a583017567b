/*
 * Shows a screen listing tracked users, with a title bar, an add button, a bottom banner ad and a
 * delete confirmation dialog. onCreate gets the activity-scoped TrackedUsersViewModel, sets the
 * content, then resets the loading and selection state and starts init followed by the content
 * load on the ViewModel's scope. The composables do not take the ViewModel, banner holder or
 * activity as arguments. They read them from composition locals, so those locals must be provided
 * above any composable that reads them. The delete dialog is driven entirely by the ViewModel's
 * selectedUser state.
 */
package com.renrera.alertness.frozen.friend

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.BannerFragmentAdView
import com.renrera.alertness.frozen.ads.compose.rememberExpressFragmentAds
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.ui.state.UiState
import com.renrera.alertness.frozen.ui.state.UIStateView
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import analytics.EventLogger
import backpress.BackPressHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.nano.Track.TrackUserInfo

class TrackedUsersActivity : FragmentActivity() {

    /**
     * Stays null until onCreate assigns it. TrackedScaffold falls back to viewModel() while it is
     * null.
     */
    internal var viewModel: TrackedUsersViewModel? = null

    companion object {
        /**
         * Reading any of these locals outside a matching provider throws. The exception is
         * LocalSampleTrackUser, which falls back to a fresh sample user.
         */
        val LocalViewModel = staticCompositionLocalOf<TrackedUsersViewModel> { error("viewModel LocalViewModel") }
        val LocalSampleTrackUser = staticCompositionLocalOf(LocalSampleTrackUserFactory)
        val LocalAdsConfig = staticCompositionLocalOf<BottomBannerHolder> { error("bottomBanner Empty") }
        val LocalFragmentActivity = staticCompositionLocalOf<FragmentActivity> { error("FragmentActivity error") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy viewModels delegate creates the ViewModel when the next line reads it. It is
        // scoped to this activity, so a configuration change returns the same instance.
        val vm by viewModels<TrackedUsersViewModel>()
        viewModel = vm
        // The banner id is the activity prefix plus a fixed page suffix, so each activity gets its
        // own banner slot.
        val banner = BottomBannerHolder(getActivityPrefix(this) + "tracked_users_page_banner")
        BackPressHelper.addBackCallback(this)
        setContent {
            TrackedUsersContent(banner, this)
        }
        // These resets run on every onCreate, so a retained ViewModel shows loading again and the
        // delete dialog starts closed.
        vm.uiState.value = UiState.LOADING
        vm.selectedUser.value = null
        // This runs on viewModelScope rather than lifecycleScope, so the load is not cancelled
        // when the activity alone is destroyed. ContentLoadLambda runs only after init returns.
        vm.viewModelScope.launch(Dispatchers.Main) {
            vm.init()
            ContentLoadLambda(vm)()
        }
        EventLogger.logEvent(null, "event_tracked_users_page_show")
        // lifecycleScope cancels this observation when the activity is destroyed.
        lifecycleScope.launch {
            InitObserverLambda(this@TrackedUsersActivity).observe()
        }
    }

    @Composable
    private fun onCreateContent(
        banner: BottomBannerHolder
    ) {
        // BannerAd reads both of these locals and throws if either is not provided above it.
        CompositionLocalProvider(
                LocalAdsConfig provides banner,
                LocalFragmentActivity provides this@TrackedUsersActivity
        ) {
            TrackedScaffold()
        }
    }

    @Composable
    fun TrackedScaffold() {
        // Uses the instance stored in onCreate when it is set. Otherwise it gets the ViewModel
        // from the composition's owner.
        val vm = viewModel
            ?: viewModel<TrackedUsersViewModel>()
        NormalTheme {
            TrackedScaffoldProvider(vm, this)
        }
    }

    @Composable
    private fun trackedScaffoldContent(
        vm: TrackedUsersViewModel
    ) {
        // Content and DeleteDialog both read LocalViewModel, so both must stay inside this
        // provider.
        CompositionLocalProvider(LocalViewModel provides vm) {
            Column(Modifier.fillMaxSize()) {
                TitleBar()
                Content()
                BannerAd()
            }
            DeleteDialog()
        }
    }

    @Composable
    internal fun Content() {
        val vm = LocalViewModel.current
        // remember keeps the same state objects across recompositions. Only their .value reads
        // subscribe to changes.
        val trackedUsers = remember { vm.trackedUsers }
        val uiStateRef = remember { vm.uiState }
        val networkErrorRef = remember { vm.networkError }
        // derivedStateOf re-evaluates only when uiState or networkError change. Content recomposes
        // only when the resulting boolean flips between the state view and the list.
        val showUiState = remember {
            derivedStateOf { UiStateLoadingLambda(uiStateRef, networkErrorRef)() }
        }
        if (showUiState.value) {
            // Retry reruns ContentLoadLambda directly and does not call init again.
            UIStateView(uiState = uiStateRef.value, retryClick = contentRetry(vm))
        } else {
            Column {
                // weight(1f) gives the list all the height left over, which keeps the add button
                // pinned below it.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    ListContent(trackedUsers, vm)
                }
                CommonButton(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                    content = stringResource(id = R.string.str_history_tracked_user_button),
                    onClick = AddFriendClick(this@TrackedUsersActivity),
                )
            }
        }
    }

    private fun contentRetry(vm: TrackedUsersViewModel): () -> Unit {
        return {
            ContentLoadLambda(vm)()
        }
    }

    @Composable
    fun ListContent(
        trackedUsers: SnapshotStateList<TrackUserInfo>,
        vm: TrackedUsersViewModel
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 10.dp).fillMaxSize(),
            contentPadding = PaddingValues(top = 7.dp)
        ) {
            // The builder returned by TrackedUsersActivityListContent1 is invoked with this
            // LazyListScope as its receiver, which is how it adds the rows.
            TrackedUsersActivityListContent1(trackedUsers, this@TrackedUsersActivity, vm)(this)
        }
    }

    @Composable
    internal fun TitleBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = TitleBarBackAction(this@TrackedUsersActivity)),
                painter = painterResource(id = R.drawable.ic_v3_back),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f),
                text = stringResource(id = R.string.str_history_tracked_user),
                style = MaterialTheme.typography.titleLarge
            )
            // The help text is the only child, so the whole padded row is the tap target for
            // TitleBarFriendLocationAction.
            Row(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable(onClick = TitleBarFriendLocationAction(this@TrackedUsersActivity)),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = stringResource(id = R.string.str_general_tips_top_right_help),
                    color = ThemeColors.Black80,
                    fontSize = 14.sp,
                )
            }
        }
    }

    @Composable
    internal fun ListItem(info: TrackUserInfo, viewModel: TrackedUsersViewModel, isSample: Boolean = false) {
        // isAction is the inverse of isSample and is recomputed when isSample changes. For
        // example, a sample row gets isAction false.
        val isAction = remember(isSample) { !isSample }
        // Built once per item while it stays in composition, and shared by every recomposition of
        // that row.
        val enableConstraintSet = remember { ConstraintSet(ConstraintSetLambda) }
        val modifier = Modifier
            .padding(top = 16.dp)
            .background(
                Color.White,
                RoundedCornerShape(12.dp)
            )
        // Only trackState 1 counts as enabled. Any other value, including 0, renders the disabled
        // variant.
        val isEnable = info.trackState == 1
        ConstraintLayout(
            constraintSet = enableConstraintSet,
            modifier = modifier,
        ) {
            ListItemContent(isAction, info, this@TrackedUsersActivity, viewModel, isEnable)()
        }
    }

    @Composable
    internal fun DeleteDialog() {
        val vm = LocalViewModel.current
        val selectedUser = remember { vm.selectedUser }
        // The dialog exists only while selectedUser is non-null. Setting it to null, as onCreate
        // does, removes the dialog from composition.
        if (selectedUser.value == null) {
            return
        }
        val inspect = LocalInspectionMode.current
        // Previews run in inspection mode, and this check keeps them from logging.
        if (!inspect) {
            val context = LocalContext.current
            // The Unit key fires once each time the dialog enters composition. Closing and
            // reopening the dialog therefore logs again.
            LaunchedEffect(Unit) {
                EventLogger.logEvent(context, "event_delete_friend_page_show")
            }
        }
        // usePlatformDefaultWidth = false lets the Box's own width rules apply: at least 300dp
        // wide, with 45dp of padding on each side.
        Dialog(
            onDismissRequest = DismissDeleteLambda(vm),
            properties = DialogProperties(
                dismissOnClickOutside = true, usePlatformDefaultWidth = false,
            ),
        ) {
            Box(
                modifier = Modifier
                    .widthIn(min = 300.dp)
                    .padding(horizontal = 45.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
            ) {
                // The state object itself is passed in, so the dialog content can read or clear
                // the selection.
                TrackedUsersActivityDeleteDialog3(vm, selectedUser)()
            }
        }
    }

    @Composable
    internal fun BannerAd() {
        val vm = LocalAdsConfig.current
        // The ad is remembered per banner id, and it is hosted through the activity's support
        // fragment manager.
        val rememberAd = rememberExpressFragmentAds(vm.bottomBanner)
        val fragmentManager = LocalFragmentActivity.current.supportFragmentManager
        BannerFragmentAdView(ads = rememberAd, fragmentManager = fragmentManager)
    }

}
