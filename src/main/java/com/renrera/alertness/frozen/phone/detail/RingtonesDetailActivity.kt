/*
 * Shows the settings of one alert sound, picked by the index passed in the intent, and saves them
 * to shared preferences. onCreate resolves the sound, fills the view model's duration options and,
 * when this sound is the saved current one, loads its stored settings. It then builds a title bar,
 * the scrolling detail page and a dialog that intercepts leaving. Back presses go through
 * handleBackPress, which shows the dialog first and finishes on the next cancel. The apply button
 * and the dialog's confirm both go through saveAndFinish. Playback goes through the shared
 * PlayerManager singleton and is stopped in onDestroy.
 */
package com.renrera.alertness.frozen.phone.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import analytics.EventLogger
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.guide.LocaleUtils
import com.renrera.alertness.frozen.phone.detector.DetectorFeatureManager
import com.renrera.alertness.frozen.phone.dialog.BackInterceptDialog
import com.renrera.alertness.frozen.phone.find.MainModel
import com.renrera.alertness.frozen.phone.find.MainModelList
import com.renrera.alertness.frozen.phone.utils.getEnglishString
import com.renrera.alertness.frozen.phone.utils.PlayerManager
import com.renrera.alertness.frozen.phone.utils.compose.BgSelector
import com.renrera.alertness.frozen.phone.utils.compose.BgSelector.ModifierBg
import com.renrera.alertness.frozen.phone.utils.compose.clickAlpha
import com.renrera.alertness.frozen.phone.utils.compose.clickSelectorBg
import org.json.JSONObject

class RingtonesDetailActivity : ComponentActivity() {
    /**
     * The view model is handed to this helper in onCreate, before setContent, so its composables
     * can read the same state as this page.
     */
    private val ui = RingtonesDetailUi()
    /**
     * The view model outlives configuration changes, which is why onCreate checks whether
     * durationOptions is empty before filling it or loading settings.
     */
    private val viewModel by viewModels<RingtonesDetailViewModel>()

    /**
     * model defaults to defModel, so the call from setContent shows the sound resolved in
     * onCreate.
     */
    @Composable
    @Preview
    fun RingtonesDetailPage(
        modifier: Modifier = Modifier,
        model: MainModel = defModel,
        isAd: Boolean = false
    ) {
        // Vertical scrolling lets the fixed-ratio layout run past the screen height on short
        // displays.
        ConstraintLayout(
            modifier = modifier.verticalScroll(rememberScrollState())
        ) {
            val (bg, spacerView, topCenterControlView, playView, settingControlView, applyButtonView) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.bg_ringtones_detail),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier.constrainAs(bg) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // The ratio is width to height, so the background is twice as tall as it is
                    // wide; at 360dp wide it is 720dp tall.
                    height = Dimension.ratio("1:2")
                },
                contentScale = ContentScale.Crop
            )

            // remember keeps the state object, not a snapshot of it, so reading isPlaying.value
            // below recomposes the page when playback starts or stops.
            val isPlaying = remember { viewModel.isPlaying }
            ui.TopCenterWidget(
                modifier = Modifier.constrainAs(topCenterControlView) {
                    centerHorizontallyTo(bg)
                    // The control is 70.5% of the parent width and square; a bias of 0.15 sets it
                    // near the top of the background, not centred.
                    width = Dimension.percent(0.705f)
                    height = Dimension.ratio("1:1")
                    linkTo(
                        top = bg.top,
                        bottom = bg.bottom,
                        bias = 0.15f,
                    )
                },
                model = model,
                isPlaying = isPlaying.value
            )

            var iconRes = R.drawable.me_btn_play
            if (isPlaying.value) {
                iconRes = R.drawable.me_btn_stop
            }
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(playView) {
                        bottom.linkTo(topCenterControlView.bottom)
                        // The negative margin moves the button 19dp past the control's end edge,
                        // so it overlaps that corner.
                        end.linkTo(topCenterControlView.end, (-19).dp)
                    }
                    .clickAlpha(onClick = {
                        if (viewModel.isPlaying.value) {
                            PlayerManager.getInstance().stop(false)
                        } else {
                            DetectorFeatureManager.instance.detectorManager.stopRemindAction(false)
                            viewModel.play(this@RingtonesDetailActivity, defModel)
                        }
                    })
            )

            val settings = remember { viewModel.settings }
            ui.SettingControl(
                modifier = Modifier.constrainAs(settingControlView) {
                    // goneMargin is used instead of the 12dp margin only when the play button's
                    // visibility is GONE.
                    top.linkTo(playView.bottom, margin = 12.dp, goneMargin = 14.dp)
                    centerHorizontallyTo(parent)
                },
                enabled = settings.value.soundSwitch
            )

            // BgSelector switches the button between two backgrounds of the same rounded shape.
            ui.ApplyButtonView(
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clickSelectorBg(
                        selector = BgSelector(
                            ModifierBg(
                                Color(0xFFB8C73A),
                                RoundedCornerShape(27.5.dp)
                            ), ModifierBg(
                                Color(0xFFF1FF76),
                                shape = RoundedCornerShape(27.5.dp)
                            )
                        )
                    ) {
                        saveAndFinish()
                    }
                    .constrainAs(applyButtonView) {
                        top.linkTo(settingControlView.bottom, margin = 12.dp)
                        // The button is tied to the bottom of the layout with a 14dp margin, so it
                        // ends the scrollable content.
                        bottom.linkTo(parent.bottom, margin = 14.dp)
                   }
            )
        }
    }

    /**
     * Assigned in onCreate before setContent; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var defModel: MainModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to index 0.
        val defIndex = intent.getIntExtra("main_model_index", DEFAULT_INDEX)
        defModel = MainModelList.findModel(defIndex)
        // The model index is kept in selectedDurationIndex; saveAndFinish later writes this value
        // as the current index.
        viewModel.selectedDurationIndex = defIndex
        viewModel.run {
            // Stored settings are loaded only on first creation, while the options are still
            // empty, and only when this sound is the saved current one. Otherwise the view model
            // keeps its default settings.
            if (durationOptions.isEmpty() && MainModelList.currentIndex == selectedDurationIndex) {
                settings.value = RingtonesSettingStore.loadSettings()
            }

            // Durations are in seconds; -1 stands for looping and takes its label from string
            // resources.
            if (durationOptions.isEmpty()) durationOptions.addAll(
                arrayOf(
                    DurationData(15, "15s"),
                    DurationData(30, "30s"),
                    DurationData(60, "1m"),
                    DurationData(120, "2m"),
                    DurationData(-1, LocaleUtils.mContext.getString(R.string.loop))
                )
            )
            ui.viewModel = viewModel

            EventLogger.logEventWithParam(null, "event_sound_detail_page_show", "sound", getEnglishString(defModel.titleRes))
        }
        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF13263E)),
                verticalArrangement = Arrangement.Top
            ) {
                // The trailing () calls the returned title view at once; its back action uses the
                // same path as the system back button.
                RingtonesDetailUiTitleView2(ui, titleResId = defModel.titleRes, back = TitleViewBack { handleBackPress() })()
                RingtonesDetailPage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                )
                // "Submit" saves before finishing; "abandon" leaves through handleBackPress without saving.
                BackInterceptDialog(viewModel.isDialogVisible,
                    sureClick = { saveAndFinish() },
                    cancelClick = { handleBackPress() })
            }
        }
    }

    /**
     * The system back press is routed through the same two-step exit as the title bar's back
     * button.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * On the first press the retain dialog is shown and logged. If the dialog is already visible,
     * a cancel is logged and the activity finishes without saving.
     */
    private fun handleBackPress() {
        if (viewModel.isDialogVisible.value) {
            val json = JSONObject()
                .put("sound", getEnglishString(defModel.titleRes))
                .put("click_type", "cancel")
            EventLogger.logEvent("event_sound_detail_retain_dialog_click", json)
            finish()
        } else {
            val json = JSONObject()
                .put("sound", getEnglishString(defModel.titleRes))
                .put("click_type", "return")
            EventLogger.logEvent("event_sound_detail_page_click", json)
            // The same JSON object is sent with both the click event and the dialog-show event.
            viewModel.isDialogVisible.value = true
            EventLogger.logEvent("event_sound_detail_retain_dialog_show", json)
        }
    }

    /**
     * Playback is stopped here so the sound does not keep playing after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (PlayerManager.getInstance().isPlaying) {
            PlayerManager.getInstance().stop(false)
        }
    }

    private fun saveAndFinish() {
        val currentModelId = viewModel.selectedDurationIndex
        MainModelList.currentIndex = currentModelId
        // All four puts share one editor, so each apply() writes every change made so far; the
        // final apply holds the full set.
        val editor = RingtonesSettingStore.prefs.edit()
        editor.putInt("main_model_index", currentModelId).apply()

        editor.putBoolean(
            "sound_switch",
            viewModel.settings.value.soundSwitch
        ).apply()
        editor.putInt(
            "volume",
            viewModel.settings.value.volume
        ).apply()
        editor.putInt(
            "duration",
            viewModel.settings.value.duration
        ).apply()
        // Dialog visibility tells a save from the dialog ("save") apart from a tap on the apply
        // button ("apply") for the log.
        if (viewModel.isDialogVisible.value){
            val json = JSONObject()
                .put("sound", getEnglishString(defModel.titleRes))
                .put("click_type", "save")
            EventLogger.logEvent("event_sound_detail_retain_dialog_click", json)
        }else{
            val json = JSONObject()
                .put("sound", getEnglishString(defModel.titleRes))
                .put("click_type", "apply")
            EventLogger.logEvent("event_sound_detail_page_click", json)
        }
        finish()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
