/*
 * Shows a screen for editing the nickname of a tracked user whose TrackUserInfo arrives as an
 * intent extra. onCreate gets the view model, reads the extra (finishing at once if it is
 * missing), seeds the view model's name state, and sets Compose content under three composition
 * locals: the user info, the view model and the ad configuration. The composables read those
 * locals instead of taking parameters, and the text field writes straight into the view model's
 * name state. The confirm action in the title bar passes the user info to the view model.
 * initObserver turns the view model's events into toasts or closing the screen.
 */
package com.renrera.alertness.frozen.friend

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.EventLogger
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.ExpressAdViewScaffold
import com.renrera.alertness.frozen.ads.compose.rememberExpressAds
import com.renrera.alertness.frozen.dialog.LoadingDialog
import com.renrera.alertness.frozen.friend.TrackedUserEditViewModel.Event
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors.Black40 as TextHint
import com.renrera.alertness.frozen.ui.theme.ThemeColors.Black80 as TextPrimary
import kotlinx.coroutines.launch
import preview.PreviewSamples
import tracking.nano.Track.TrackUserInfo

class TrackedUserEditActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before initObserver runs. initObserver reads it inside its coroutine,
     * so any read before onCreate throws.
     */
    lateinit var viewModel: TrackedUserEditViewModel

    companion object {
        val LocalViewModel =
            staticCompositionLocalOf<TrackedUserEditViewModel> {
                throw NullPointerException()
            }

        /**
         * Same fail-fast default as LocalViewModel. Values come from the intent extra at runtime
         * or from PreviewSamples in inspection mode.
         */
        val LocalEditUserInfo =
            staticCompositionLocalOf<TrackUserInfo> {
                throw NullPointerException()
            }

        /**
         * Unlike the other two locals, this one has a default, so reading it never throws.
         * onCreate provides the page-specific ad name.
         */
        val LocalAdsConfig = staticCompositionLocalOf { BottomNativePage("") }
    }

    @Composable
    fun TrackedUserEditScaffold() {
        val lifecycleOwner = LocalLifecycleOwner.current

        // The list is kept across recompositions and rebuilt only when the lifecycle owner
        // changes. At runtime it stays empty, so the provider below adds nothing and the values
        // from setContent apply.
        val staticUtils = remember(lifecycleOwner) {
            mutableListOf<ProvidedValue<*>>()
        }

        // In previews onCreate never runs, so the locals would hit their throwing defaults. This
        // branch supplies a sample user and a view model made by viewModel() instead.
        if (LocalInspectionMode.current) {
            val friendInfo = remember { PreviewSamples.userInfo() }
            staticUtils.add(
                LocalEditUserInfo.provides(
                    friendInfo
                )
            )
            val vm: TrackedUserEditViewModel = viewModel()
            staticUtils.add(
                LocalViewModel.provides(vm)
            )
        }


        NormalTheme {
            CompositionLocalProvider(*staticUtils.toTypedArray()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                ) {
                    TitleView(Modifier.layoutId("title"), R.string.tracking_record, ::finish)

                    // weight(1f) gives this box all the height left after the title and the ad,
                    // which pins the ad to the bottom of the screen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        Content()
                    }

                    val adsConfig = LocalAdsConfig.current
                    // The ad's height follows from its width: at a 360dp width, 800/600 gives 360
                    // × 0.75 = 270dp.
                    ExpressAdViewScaffold(
                        rememberExpressAds(adsConfig.bottomNativePageName),
                        Modifier.fillMaxWidth().aspectRatio(800f / 600f),
                        LambdaTrackedUserEditActivity1
                    )

                    // Shown or hidden according to the view model's loading state.
                    LoadingDialog(LocalViewModel.current.loading)
                }
            }
        }
    }

    @Composable
    fun Content() {
        val viewModel = LocalViewModel.current
        val editUser = LocalEditUserInfo.current

        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxSize()
                ) {

                    // Passing viewModel.name binds the field to view model state. The typed text
                    // therefore outlives activity recreation, and the confirm action can reach it
                    // through the view model.
                    EditText(
                        modifier = Modifier
                            .padding(top = 17.dp)
                            .padding(horizontal = 16.dp),
                        viewModel.name,
                        R.string.name,
                        R.drawable.track_edit_user
                    )
                }
            }
        }
    }

    @Composable
    fun TitleView(
        modifier: Modifier = Modifier,
        @StringRes titleResId: Int,
        back: (() -> Unit)? = null
    ) {
        // The title bar reads the locals itself so the confirm click can reach the view model and
        // the current user.
        val vm = LocalViewModel.current
        val editUser = LocalEditUserInfo.current
        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding in the chain, so the padded strip is part of the
                // tap area. When back is null, a tap does nothing.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable { back?.invoke() }
                        .padding(start = 8.dp)
                )
                Text(
                    text = stringResource(titleResId),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = stringResource(R.string.confirm),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The edited name is not passed here; it sits in vm.name, which the
                            // text field writes, so only the user info goes to the view model.
                            EventLogger.log(null, "event_edit_friend_save_click")
                            vm.changeNickName(editUser)
                        },
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

    }

    /**
     * A rounded white row with a leading icon and a single text field that edits the given state
     * directly.
     */
    @Composable()
    fun EditText(
        modifier: Modifier = Modifier, textValue: MutableState<String>, @StringRes hintText: Int,
        @DrawableRes icon: Int
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(id = icon), contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // remember returns the very MutableState that was passed in, so writes through text
            // update the caller's state (the view model's name). remember has no key, so if a
            // different state object is passed on a later recomposition, the first one is kept.
            var text by remember { textValue }
            val placeholder = stringResource(id = hintText)
            // In decorationBox, the placeholder is drawn only while the text is empty. The inner
            // field it() is always drawn afterwards so the cursor and input stay visible.
            BasicTextField(
                value = text, onValueChange = {
                    text = it
                }, decorationBox = {
                    if (text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = TextHint,
                            fontSize = 16.sp
                        )
                    }
                    it()
                }, modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp), textStyle = TextStyle(
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ), cursorBrush = SolidColor(Color(0xFF7C09FF))
            )
        }
    }

    @Composable
    fun DividerSample() {
        // A 0.5dp full-width hairline for separating rows.
        Divider(
            modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color(0xFFEFEEF5)
        )
    }

    @Preview
    @Composable
    fun PreViewLoading() {
        // The provider is given no values, so the preview renders the loading dialog with its
        // state fixed at true.
        CompositionLocalProvider {
            LoadingDialog(remember { mutableStateOf(true) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the activity, so it and its name state
        // survive configuration changes.
        val viewModel = ViewModelProvider(this).get(TrackedUserEditViewModel::class.java)
        this.viewModel = viewModel
        val friendInfo = IntentCompat.getParcelableExtra<TrackUserInfo>(
            this.intent, "key_user_info", TrackUserInfo::class.java
        )
        // Returning before setContent means the UI is never built without user info, which
        // LocalEditUserInfo would otherwise fail on.
        if (friendInfo == null) {
            finish()
            return
        }
        // The name is seeded only when empty, so recreation keeps an in-progress edit. For
        // example, with nickname "Ann", typing "Anna" and then rotating still shows "Anna". A
        // field cleared to empty, however, is refilled with "Ann" on recreation.
        if (viewModel.name.value.isEmpty()) viewModel.name.value = friendInfo.nickName
        val adsConfig =
            BottomNativePage(getActivityPrefix(this) + "edit_friend_page_native_express")
        setContent {
            CompositionLocalProvider(
                LocalEditUserInfo.provides(
                    friendInfo
                ), LocalViewModel.provides(viewModel), LocalAdsConfig.provides(adsConfig)
            ) {
                TrackedUserEditScaffold()
            }
        }
        // Called after setContent. The collector needs this.viewModel, which is already assigned
        // at this point.
        initObserver()
        EventLogger.log(null, "event_edit_friend_page_show")
    }

    private fun initObserver() {
        // The collection runs in lifecycleScope until the activity is destroyed, including while
        // it is in the background. ShowToast shows its string resource, and Close finishes the
        // activity.
        lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is Event.ShowToast -> {
                        Toast.makeText(
                            this@TrackedUserEditActivity, it.messageResId, Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    is Event.Close -> {
                        finish()
                    }
                }
            }
        }
    }
}
