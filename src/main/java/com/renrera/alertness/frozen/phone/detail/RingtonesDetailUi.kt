/*
 * Builds the Jetpack Compose pieces of a ringtone detail screen: a settings panel with a sound
 * switch, a gradient divider, a volume slider and a row of duration choices, plus an apply label
 * and a top widget fed by a MainModel. The settings controls all read and write the one
 * MutableState<RingtonesSetting> held in viewModel.settings, so a change made through one control
 * recomposes every other control that reads it. viewModel must be assigned before any of these
 * composables runs. SettingControl places the rows in a ConstraintLayout by layout id and fades
 * the volume and duration rows when disabled. Several steps are handed to small helper objects
 * that are built and invoked in place.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.layout.layoutId
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.find.MainModel

class RingtonesDetailUi {

    /**
     * Must be assigned before composing any member that reads settings, since reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RingtonesDetailViewModel

    @Composable
    internal fun BrushLine(modifier: Modifier = Modifier) {
        // Padding comes before background, so the gradient fills only the area inside the 24dp
        // insets; it runs from fully transparent at each end to a faint white (alpha 0x45) in the
        // middle.
        Box(
            modifier = modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0x00FFFFFF),
                            Color(0x45FFFFFF),
                            Color(0x00FFFFFF)
                        )
                    )
                )
        )
    }

    @Composable
    internal fun DurationItemView(
        modifier: Modifier = Modifier,
        data: DurationData,
        state: MutableState<RingtonesSetting>,
    ) {
        // An item counts as selected by comparing duration values, so any two options with the
        // same duration would both show as selected.
        if (state.value.duration == data.duration) {
            // 选中，纯色圆角背景
            Box(
                modifier = modifier.background(
                    color = Color(0xFF00BDAC),
                    shape = RoundedCornerShape(6.dp)
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    data.durationText, modifier = Modifier.padding(16.dp, 5.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // 未选中，白色半透明边框
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(6.dp),
                color = Color.Transparent,
                border = BorderStroke(1.dp, Color(0x66FFFFFF))
            ) {
                // Unselected content comes from DurationItemTextContent rather than the Text in
                // the selected branch, so edits to that Text do not change unselected items.
                durationItemContent(data)
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal fun DurationSelectView(modifier: Modifier = Modifier, enabled: Boolean = true) {
        // remember keeps the MutableState object from the first composition; assigning a new value
        // to it still recomposes this view, but a later reassignment of viewModel is not picked
        // up.
        val state = remember { viewModel.settings }
        Row(modifier.padding(bottom = 20.dp), Arrangement.Start) {
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                stringResource(R.string.tip_duration), color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(29.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // durationSelectItems is declared on RowScope, which FlowRow's scope satisfies;
                // enabled and the shared state are passed straight through to
                // DurationOptionRowContent.
                durationSelectItems(enabled, state)
            }
            Spacer(modifier = Modifier.width(12.dp))
        }
    }

    @Composable
    private fun SoundSwitch(modifier: Modifier = Modifier) {
        val settings = remember { viewModel.settings }

        Row(
            modifier
                .padding(top = 18.dp, bottom = 16.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Image(
                painterResource(R.drawable.ic_detail_ringtones_sound),
                contentDescription = "Sound",
                modifier = Modifier.size(44.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the label all leftover width, which pushes the switch against the
            // trailing spacer.
            Text(
                stringResource(R.string.txt_auto_volume), modifier = Modifier.weight(1f), color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // The clickable modifier is appended after SwitchBtn's fixed size, so the tap area is
            // the 48x28dp image.
            SwitchBtn(checked = settings.value.soundSwitch, modifier = Modifier.clickable {
                // The toggle itself is carried out by SoundSwitch11, which receives this UI and
                // the shared settings state.
                toggleSoundSwitch(settings)
            })

            Spacer(modifier = Modifier.width(24.dp))
        }
    }

    /**
     * Only the label is drawn here; any click handling or background must come from the caller's
     * modifier.
     */
    @Composable
    fun ApplyButtonView(modifier: Modifier = Modifier) {
        Column(
            modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.apply),
                color = Color(0xD9000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Preview
    @Composable
    fun SeekBar(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        valueChange: ((Float) -> Unit)? = null,

        ) {
        val settings = remember { viewModel.settings }
        // Volume is kept as an integer percent and mapped onto the 0..1 slider range, e.g. volume
        // 75 gives 0.75.
        val value = settings.value.volume.toFloat() / 100

        // The slider is controlled: its position comes only from settings, so the thumb moves only
        // when a change handler writes a new volume back into the state.
        Slider(value = value, onValueChange = SeekBarValueListener(valueChange), modifier = modifier,
            enabled = enabled,
            valueRange = 0f..1f,
            onValueChangeFinished = SeekBarNoOpCallback,
            thumb = {
                sliderThumb(it.positions)
            },
            track = SeekBarTrack()
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SeekBarTrack(modifier: Modifier = Modifier): @Composable (SliderState) -> Unit {
        // Material3 hands the track slot a SliderState; the positions extension below converts it
        // to SliderPositions, which SeekBarTrackContent draws from.
        return { sliderState ->
            SeekBarTrackContent(modifier)(sliderState.positions)
        }
    }

    /** The slider's state in the form the thumb and track draw from (material3 now hands them a SliderState). */
    @OptIn(ExperimentalMaterial3Api::class)
    private val SliderState.positions
        get() = SliderPositions(0f..(value - valueRange.start) / (valueRange.endInclusive - valueRange.start))

    @Composable
    fun SettingControl(modifier: Modifier = Modifier, enabled: Boolean) {
        // Disabled rows are drawn at 25% opacity but are not otherwise blocked by this modifier.
        val enableModifier = Modifier.alpha(if (enabled) 1f else 0.25f)
        val layoutModifier = modifier
            .wrapContentSize()
            .padding(16.dp, 0.dp)
            .background(Color(0xD900325C), shape = RoundedCornerShape(16.dp))

        // The ids used by ControlConstraintSet must match the layoutId strings set in
        // settingControlContent, or those rows are not constrained.
        val constraint = ConstraintSet {
            controlConstraintSet()
        }

        ConstraintLayout(constraintSet = constraint, modifier = layoutModifier) {
            settingControlContent(enableModifier, enabled)
        }
    }

    @Composable
    fun SwitchBtn(checked: Boolean, modifier: Modifier = Modifier) {
        val resId = if (checked) {
            R.drawable.ic_apply_open
        } else {
            R.drawable.ic_apply_close
        }
        // The caller's modifier is chained after the fixed 48x28dp size, so it cannot resize the
        // image.
        Image(
            painterResource(resId),
            contentDescription = "",
            modifier = Modifier
                .size(48.dp, 28.dp)
                .then(modifier)
        )
    }

    /**
     * 中间显示控件
     */
    @Composable
    fun TopCenterWidget(
        modifier: Modifier = Modifier,
        model: MainModel,
        isPlaying: Boolean = false,
    ) {
        ConstraintLayout(modifier = modifier) {
            // topCenterContent builds its helper with this layout scope, an empty callback, this
            // UI and the model, then invokes it.
            topCenterContent(isPlaying, model)
        }
    }

    @Composable
    private fun durationItemContent(data: DurationData) = DurationItemTextContent(data)()

    @Composable
    private fun RowScope.durationSelectItems(enabled: Boolean, state: MutableState<RingtonesSetting>) =
        DurationOptionRowContent(this@RingtonesDetailUi, enabled, state).run { invoke() }

    /**
     * Delegates the state change to SoundSwitch11, built with this UI and the state it should
     * update.
     */
    private fun toggleSoundSwitch(settings: MutableState<RingtonesSetting>) = SoundSwitch11(this, settings)()

    /**
     * Returns the ControlConstraintSet built on this scope; the result is not used by the
     * ConstraintSet block in SettingControl.
     */
    private fun ConstraintSetScope.controlConstraintSet() = ControlConstraintSet(this)

    /** The panel's rows, placed by ControlConstraintSet's ids; volume and duration dim with the switch. */
    @Composable
    private fun settingControlContent(enableModifier: Modifier, enabled: Boolean) {
        SoundSwitch(Modifier.layoutId("soundSwitch"))
        BrushLine(Modifier.layoutId("line"))
        // Besides the dimming, the slider inside is disabled on its own whenever soundSwitch is
        // off, independent of the enabled flag.
        VolumeView(Modifier.layoutId("volume").then(enableModifier))
        DurationSelectView(Modifier.layoutId("duration").then(enableModifier), enabled)
    }

    @Composable
    private fun ConstraintLayoutScope.topCenterContent(isPlaying: Boolean, model: MainModel) =
        RingtonesDetailUiTopCenterWidgetInlinedConstraintLayout2(this, {}, isPlaying, this@RingtonesDetailUi, model)()

    @Composable
    fun VolumeView(modifier: Modifier = Modifier) {
        val settings = remember { viewModel.settings }

        Row(
            modifier
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                stringResource(R.string.ringtones_detail_volume), color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(29.dp))

            // The valueChange handler truncates to an integer percent, e.g. 0.756 becomes 75, and
            // writes a copy of the settings with that volume, which recomposes the slider at the
            // new position.
            SeekBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 24.dp),
                valueChange = {
                    val volume = (it * 100).toInt()
                    if (!viewModel.settings.value.soundSwitch) {
                        // With the sound switch off the change is dropped, so the state and the
                        // thumb keep their old volume.
                        return@SeekBar
                    }
                    viewModel.settings.value = viewModel.settings.value.copy(volume = volume)
                },
                enabled = settings.value.soundSwitch
            )
        }
    }
}
