/*
 * Runs a three-page sharing tutorial in one activity, switching pages by an integer page index and
 * a title string id held in ShareIntStateViewModel. Index 0 shows a two-entry menu, 1 the
 * secure-code guide and 2 the track-location guide. Menu clicks and the "_extra_route_page" intent
 * extra both write the same pair of values. Back presses from the system or the title-bar arrow go
 * through one callback, which either returns a normally started tutorial to the menu or finishes
 * the activity.
 */
package com.renrera.alertness.frozen.share

import analytics.EventLogger
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.ThemeColors.Black80
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.renrera.alertness.frozen.utils.compose.cardBackground

import tracking.AnalyticsTracker

class ShareTutorialActivity : ComponentActivity() {

    /**
     * Assigned in onCreate; while it is null, the composables fall back to the Compose viewModel()
     * lookup.
     */
    private var viewModel: ShareIntStateViewModel? = null

    /**
     * Full-width 60dp card row with a left-centred label, used for the menu entries.
     */
    @Composable
    fun ListItem(@StringRes contentResId: Int, offsetY: Dp = 0.dp, onClick: () -> Unit) {
        // Keeps the click lambda below stable across recompositions while still calling the newest
        // onClick.
        val click = rememberUpdatedState(onClick)
        // The outer 10dp padding acts as a margin outside the card background and click area,
        // while the inner 16dp padding only insets the label. offsetY moves the drawn card without
        // changing its layout space, so a negative value overlaps the item above.
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .height(60.dp)
                .offset(y = offsetY)
                .cardBackground(LocalContext.current)
                .clickable(onClick = remember(click) { { click.value() } })
                .padding(horizontal = 16.dp)
        ) {
            Text(text = stringResource(id = contentResId),
                modifier = Modifier.align(Alignment.CenterStart),
                style = TextStyle(color = Color.Black.copy(alpha = 0.8f), fontSize = 16.sp).withMediumSansSerif
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModels() scopes the instance to this activity, the same owner the Compose
        // viewModel() fallback resolves to here.
        val viewModel: ShareIntStateViewModel by viewModels()
        this@ShareTutorialActivity.viewModel = viewModel

        setContent {
            TutorialPageScaffold()
        }

        /* _extra_route_page
         * 0 means normal start without route to a particular page
         * 1 means quick access to 'Find my secure code' guide page
         * 2 means quick access to 'Track & locate friend's device' guide page
         */

        val extraRoutePage = intent.getIntExtra("_extra_route_page", 0)
        // A missing extra reads as 0. For 1 or 2, the index and title are set exactly as the
        // matching menu item sets them; any other value changes nothing and logs nothing.
        when (extraRoutePage) {
            1 -> {
                viewModel.counter.intValue = 1
                viewModel.resourceId.intValue = R.string.Find_my_secure_code_title
            }
            2 -> {
                viewModel.counter.intValue = 2
                viewModel.resourceId.intValue = R.string.Track_and_locate_friend_device_title
            }
            // Only a normal start logs the tutorial show event here; guide pages log their own
            // show events.
            0 -> {
                EventLogger.logAnalyticsEvent(null, "event_tutorial_page_show")
            }
        }

        // Enabled from the start and tied to this activity's lifecycle, so it handles every back
        // press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: if the activity started with extra 0 and is showing page 2, back resets
                // to index 0 with the menu title. If it started with extra 2, back finishes at
                // once. Back on the menu also finishes.
                if (extraRoutePage == 0 && viewModel.counter.intValue in 1..2) {
                    viewModel.counter.intValue = 0
                    viewModel.resourceId.intValue = R.string.Share_cant_sleep_information
                    return
                }
                finish()
            }
        })
    }

    /**
     * Draws a drawable at the available width, with its height taken from the drawable's own
     * proportions.
     */
    @SuppressLint("ModifierParameter")
    @Composable
    fun ImageItem(@DrawableRes drawableResId: Int, beforeModifier: Modifier = Modifier) {
        val painter = painterResource(id = drawableResId)
        val size = painter.intrinsicSize
        // Example: an intrinsic size of 1080x540 gives a ratio of 2.0, so a 360dp-wide image is
        // 180dp tall. Caller modifiers come before aspectRatio, so their padding is added outside
        // that size.
        val ratio = size.width / size.height

        Image(painter = painter, contentDescription = null,
            modifier = Modifier.then(beforeModifier).aspectRatio(ratio))
    }

    /**
     * Full-width step text; caller modifiers precede fillMaxWidth, so spacing sits outside the
     * text.
     */
    @SuppressLint("ModifierParameter")
    @Composable
    fun StepItem(@StringRes contentResId: Int, beforeModifier: Modifier = Modifier) {
        Text(
            text = stringResource(id = contentResId), modifier = Modifier.then(beforeModifier).fillMaxWidth(),
            style = TextStyle(color = Black80, fontSize = 14.sp),
        )
    }

    @Composable
    private fun TrackLocationPage() {
        // LaunchedEffect(Unit) runs once each time this page enters composition, so every visit
        // from the menu logs again. Inspection mode, such as previews, sends nothing.
        if (!LocalInspectionMode.current) {
            LaunchedEffect(Unit) {
                EventLogger.logAnalyticsEvent(null, "event_track_my_friend_location_page_show")
            }
        }

        // Steps and screenshots alternate in one scrolling column; scroll comes before padding, so
        // the 16dp inset scrolls with the content.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            StepItem(contentResId = R.string.Track_location_step_1)
            ImageItem(drawableResId = R.drawable.share_location_title_1,
                beforeModifier = Modifier.padding(top = 12.dp))
            StepItem(contentResId = R.string.Track_location_step_2,
                beforeModifier = Modifier.padding(top = 32.dp))
            ImageItem(drawableResId = R.drawable.share_location_title_2,
                beforeModifier = Modifier.padding(top = 12.dp))
            StepItem(contentResId = R.string.Track_location_step_3,
                beforeModifier = Modifier.padding(top = 14.dp))
            ImageItem(drawableResId = R.drawable.share_location_title_3,
                beforeModifier = Modifier.padding(top = 12.dp))
        }
    }

    /**
     * Same layout and logging pattern as the track-location page, with two steps instead of three.
     */
    @Composable
    private fun SecureCodeGuidePage() {
        if (!LocalInspectionMode.current) {
            LaunchedEffect(Unit) {
                EventLogger.logAnalyticsEvent(null, "event_find_my_secure_code_page_show")
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
            verticalArrangement = Arrangement.Top) {
            StepItem(contentResId = R.string.Find_secure_code_step_1)
            ImageItem(drawableResId = R.drawable.share_secure_code_title_1,
                beforeModifier = Modifier.padding(top = 10.dp))
            StepItem(contentResId = R.string.Find_secure_code_step_2,
                beforeModifier = Modifier.padding(top = 12.dp))
            ImageItem(drawableResId = R.drawable.share_secure_code_title_2,
                beforeModifier = Modifier.padding(top = 12.dp))
        }
    }

    /**
     * 48dp row showing a back arrow and whichever title id the view model currently holds.
     */
    @Composable
    private fun TitleBar(vm: ShareIntStateViewModel) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Goes through the dispatcher, so the arrow obeys the same rules as the callback
            // registered in onCreate.
            Image(painter = painterResource(id = R.drawable.ic_back_black), contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { onBackPressedDispatcher.onBackPressed() }
            )
            // remember keeps the same state holder across recompositions, and reading value here
            // ties the title to the current id.
            Text(text = stringResource(
                    id = vm.resourceId.run { remember { this } }.value
                ),
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    /**
     * Each entry sets the same index and title that route extras 1 and 2 set, so both entry paths
     * show identical pages.
     */
    @Composable
    private fun ListContent() {
        val vm = viewModel ?: viewModel<ShareIntStateViewModel>()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(9.dp))

            // Logs through AnalyticsTracker with a source parameter before switching pages.
            ListItem(R.string.Find_my_secure_code) {
                AnalyticsTracker.trackEvent("event_find_my_secure_code_click", "source", "tutorial_page")
                vm.counter.intValue = 1
                vm.resourceId.intValue = R.string.Find_my_secure_code_title
            }
            // Shifted 2dp upward to sit tighter against the first card.
            ListItem(R.string.Track_and_locate_friend_device, (-2).dp) {
                AnalyticsTracker.trackEvent("event_track_my_friend_location_click", "source", "tutorial_page")
                vm.counter.intValue = 2
                vm.resourceId.intValue = R.string.Track_and_locate_friend_device_title
            }
        }
    }

    @Composable
    private fun DividerSample() {
        Divider(
            color = Color(12 shl 4 shl 20),
            thickness = 0.5.dp,
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    /**
     * Root layout: theme, then title bar, divider and a Box that takes all remaining height for
     * the current page.
     */
    @Composable
    private fun TutorialPageScaffold() {
        NormalTheme {
            // Clickables below that use LocalIndication, such as the menu cards and the back
            // arrow, get NoRippleIndication instead of a ripple.
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                val viewModel = viewModel ?: viewModel<ShareIntStateViewModel>()

                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    TitleBar(viewModel)
                    DividerSample()
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                    ) {
                        // The when has no else branch, so an index outside 0..2 leaves the page
                        // area empty under the title bar.
                        when (viewModel.counter.run { remember { this } }.value) {
                            0 -> ListContent()
                            1 -> SecureCodeGuidePage()
                            2 -> TrackLocationPage()
                        }
                    }
                }
            }
        }
    }
}
