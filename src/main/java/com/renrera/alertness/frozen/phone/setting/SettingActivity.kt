/*
 * Shows a settings screen built with Compose: a title bar above a scrolling list of three cards
 * for flashlight, vibration and sensitivity. onCreate loads the stored sensitivity into
 * settingsState and the overlay permission into showDialog before setContent, so the first
 * composition already sees both. The flashlight and vibration cards each build a RadioGroupBean
 * from two index-paired string arrays and the stored configuration, then pass it to radioGroup,
 * which draws the switch and options and forwards taps to the action objects it is given. The
 * sensitivity card embeds an Android view through AndroidView. In preview (inspection mode),
 * stored configuration is replaced by fixed defaults, and onDestroy stops flashlight blinking and
 * vibration.
 */
package com.renrera.alertness.frozen.phone.setting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper.FlashlightMode
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper.VibrationMode
import com.renrera.alertness.frozen.phone.ui.theme.FindMyPhoneTheme
import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors
import com.renrera.alertness.frozen.phone.utils.compose.FitSystemWindowSpace
import com.renrera.alertness.frozen.phone.utils.compose.Line
import com.renrera.alertness.frozen.phone.utils.compose.TitleBar

class SettingActivity : ComponentActivity() {

    /**
     * UI state shared by this screen: selectedIndex feeds the sensitivity view, and showDialog is
     * refreshed whenever a result with request code 1 arrives.
     */
    val settingsState = SettingUiState()

    /**
     * Inflated only on first access and then reused; padding is zeroed so the track lines up with
     * the card's content edges, and every change is reported to a SeekBarChangeListener that holds
     * this activity.
     */
    val seekBar: AppCompatSeekBar by lazy {
        val view = layoutInflater.inflate(R.layout.setting_sensitivity_slider, null, false)
        val seekBar = view.findViewById<View>(R.id.seekbar) as AppCompatSeekBar
        seekBar.setPadding(0, 0, 0, 0)
        seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this))
        seekBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContent so the sensitivity view starts at the stored value, not at the
        // state's initial value.
        settingsState.selectedIndex.intValue = SettingConfigHelper.instance.getSensitivity()
        // Settings.canDrawOverlays reports whether this app may currently draw over other apps.
        settingsState.showDialog.value = Settings.canDrawOverlays(this)
        // With decor fitting disabled, content is laid out edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            FindMyPhoneTheme {
                settingPage()
            }
        }
    }

    /**
     * The Preview annotation lets this page render in the IDE, which is why each card checks
     * LocalInspectionMode before touching stored configuration.
     */
    @Preview(heightDp = 720, widthDp = 360)
    @Composable
    fun settingPage() {
        // Shared spacing between the cards and below the list
        val itemSpacing = 10.dp
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            FitSystemWindowSpace()
            // The lambda given to TitleBar calls finish(), closing this screen.
            TitleBar(R.string.setting_page,{finish()})
            // weight(1f) lets the list fill the height left between the title bar and the bottom
            // spacer, scrolling when the three cards do not fit.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                item {
                    flashlight()
                }
                item {
                    vibration()
                }
                item {
                    sensitivityView()
                }
            }
            Spacer(modifier = Modifier.height(itemSpacing))
        }
    }

    /**
     * 拉出手电筒
     */
    @Composable
    internal fun flashlight() {
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val titles = context.resources.getStringArray(R.array.setting_flashlight_item)
        val ids = context.resources.getStringArray(R.array.setting_flashlight_item_id)
        // Titles and ids are paired by index; without this check a shorter id array would throw
        // out of bounds inside the loop, and a longer one would leave extra ids silently unused.
        if (titles.size != ids.size) {
            throw IllegalArgumentException()
        }

        // Not wrapped in remember, so each call builds a fresh state from "key_flashlight_status"
        // (true if missing); radioGroup keeps the first instance it remembers.
        val openStatus = mutableStateOf(if (inspectionMode) {
            true
        } else {
            SettingConfigHelper.instance.getPreferences()
                .getBoolean("key_flashlight_status", true)
        })

        val list = mutableListOf<RadioGroupBean.Item<FlashlightMode>>()
        // In preview the default mode is used so no stored configuration is read.
        val flashlightMode =
            if (inspectionMode) FlashlightMode.DefaultFlashlightMode else SettingConfigHelper.instance.getFlashlightMode()
        // Each item whose id equals this value starts selected; for example a stored value of "2"
        // marks the item with id "2".
        val choiceId = flashlightMode.value

        titles.forEachIndexed { index, title ->
            val id = ids[index]
            val boolean = id == choiceId
            val item = RadioGroupBean.Item(
                title,
                mutableStateOf(boolean),
                id,
                when {
                    // Preview maps ids by hand: "1" to Disco, "2" to Sos, anything else to
                    // Default; outside preview parseFlashlightMode does the mapping.
                    inspectionMode -> when (id) {
                        "1" -> FlashlightMode.DiscoFlashlightMode
                        "2" -> FlashlightMode.SosFlashlightMode
                        else -> FlashlightMode.DefaultFlashlightMode
                    }

                    else -> SettingConfigHelper.parseFlashlightMode(id)
                }
            )
            list.add(item)
        }

        val group = RadioGroupBean(
            R.string.setting_page_item_one,
            openStatus,
            choiceId,
            list
        )

        // The switch action is a shared object with no activity reference, while the item action
        // is built with this activity.
        radioGroup(
            group = group,
            onSwitchChange = FlashlightSwitchAction,
            onItemClick = FlashlightSelectAction(this)
        )
    }

    @Composable
    fun sensitivityView() {
        Column(
            modifier = Modifier.cardModifier(),
            verticalArrangement = Arrangement.Top
        ) {
            cardTitle(
                titleResId = R.string.setting_page_item_three
            )
            Line(
                beforeModifier = Modifier.padding(top = 11.dp)
            )
            val inspectionMode = LocalInspectionMode.current
            // remember returns the same MutableState stored in settingsState, so the value set in
            // onCreate is the one passed to the factory.
            val selectedIndex = remember {
                settingsState.selectedIndex
            }
            val modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
            // AndroidView invokes the factory to create the embedded view, handing it the preview
            // flag, this activity and the shared selected index.
            AndroidView(
                modifier = modifier,
                factory = SensitivityViewFactory(
                    inspectionMode,
                    this@SettingActivity,
                    selectedIndex
                )
            )
        }
    }

    /**
     * 拉出震动
     */
    @Composable
    internal fun vibration() {
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        val titles = context.resources.getStringArray(R.array.setting_vibration_item)
        val ids = context.resources.getStringArray(R.array.setting_vibration_item_id)
        if (titles.size != ids.size) {
            throw IllegalArgumentException()
        }

        val openStatus = mutableStateOf(if (inspectionMode) {
            true
        } else {
            SettingConfigHelper.instance.getPreferences()
                .getBoolean("key_vibration_status", true)
        })

        val list = mutableListOf<RadioGroupBean.Item<VibrationMode>>()
        val vibrationMode =
            if (inspectionMode) VibrationMode.DefaultVibrationMode else SettingConfigHelper.instance.getVibrationMode()
        val choiceId = vibrationMode.value

        // Loops over ids rather than titles, keeping the same index pairing checked above.
        ids.forEachIndexed { index, id ->
            val title = titles[index]
            val boolean = id == choiceId
            val item = RadioGroupBean.Item(
                title,
                mutableStateOf(boolean),
                id,
                when {
                    // Preview mapping: "1" Strong, "2" Heartbeat, "3" Ticktock, anything else
                    // Default.
                    inspectionMode -> when (id) {
                        "1" -> VibrationMode.StrongVibrationMode
                        "2" -> VibrationMode.HeartbeatVibrationMode
                        "3" -> VibrationMode.TicktockVibrationMode
                        else -> VibrationMode.DefaultVibrationMode
                    }

                    else -> SettingConfigHelper.parseVibrationMode(id)
                }
            )
            list.add(item)
        }

        val group = RadioGroupBean(
            R.string.setting_page_item_two,
            openStatus,
            choiceId,
            list
        )

        // Both callbacks are built with this activity.
        radioGroup(
            group = group,
            onSwitchChange = VibrationSwitch(this),
            onItemClick = VibrationSelectedChange(this)
        )
    }

    @Composable
    fun cardTitle(@StringRes titleResId: Int, modifier: Modifier = Modifier) {
        val title = stringResource(id = titleResId)
        Text(
            modifier = modifier,
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
    }

    @Composable
    fun<T> radioGroup(group: RadioGroupBean<T>, onSwitchChange: (Boolean) -> Unit, onItemClick: (T) -> Unit) {
        // The first switch state passed in is kept across recompositions, even if a later call
        // passes a group holding a different state object.
        val switchStatus = remember {
            group.switchStatus
        }
        // The group's choiceId only seeds this local state; item clicks update it, and the radio
        // icons are redrawn from it.
        val choiceId = remember {
            mutableStateOf(group.choiceId)
        }
        Column(
            modifier = Modifier.cardModifier(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                cardTitle(titleResId = group.cardTitleResId, modifier = Modifier.weight(1F))
                // Rebuilt only when the switch state or the callback instance changes; otherwise
                // the same click handler is reused.
                val click = remember(switchStatus, onSwitchChange) {
                    RadioGroupSwitchAction(onSwitchChange, switchStatus)
                }
                settingSwitch(
                    switchStatus = group.switchStatus,
                    modifier = Modifier.clickable(onClick = click)
                )
            }

            Line(
                beforeModifier = Modifier.padding(top = 9.dp)
            )
            Spacer(
                modifier = Modifier.padding(top = 10.dp)
            )

            // When the switch is off, each row drops to 25% alpha and ignores clicks; reading the
            // switch value here makes the rows recompose when it flips.
            group.list.forEach { item ->
                val modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .alpha(if (switchStatus.isChecked()) 1F else 0.25F)
                    .clickable(
                        enabled = switchStatus.isChecked(),
                        onClick = RadioGroupItemClick(item, onItemClick, choiceId)
                    )
                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1F),
                        text = item.title,
                        color = ThemeColors.whiteAlpha80
                    )
                    // An item shows as selected only when its id equals the current choice; if the
                    // stored value matches no id, every item shows unselected.
                    Image(
                        painter = painterResource(id = if (choiceId.value == item.id) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected),
                        contentDescription = ""
                    )
                }
            }

        }
    }

    @Composable
    fun settingSwitch(switchStatus: MutableState<Boolean>, modifier: Modifier = Modifier) {
        // Holds on to the first state passed in, so later calls with another state object keep
        // drawing the original one.
        val s = remember { switchStatus }
        // The caller's modifier comes after the fixed 40x24 dp size, so a clickable modifier
        // covers exactly the switch image.
        Image(
            painter = painterResource(id = if (s.isChecked()) R.drawable.ic_switch_open else R.drawable.ic_switch_close),
            contentDescription = "",
            modifier = Modifier
                .size(width = 40.dp, height = 24.dp)
                .then(modifier)
        )
    }

    /**
     * The background alpha byte 0xD9 is 217/255, about 85% opaque; padding is applied after
     * background, so the rounded fill also covers the padded area.
     */
    fun Modifier.cardModifier(): Modifier {
        return fillMaxWidth()
            .background(Color(0xD900325C), RoundedCornerShape(16.dp))
            .padding(horizontal = 20.dp, vertical = 16.dp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 refreshes the overlay permission; results for any other code are
        // ignored.
        if (1 == requestCode) {
            settingsState.showDialog.value = Settings.canDrawOverlays(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destroy, including recreation after a configuration change, since no check
        // is made before stopping the blinking and the vibration.
        FlashlightHandler.instance.stopBlinking()

        VibrateHelper.getInstance(this).stop()
    }

}

/**
 * Reads value directly; when called inside a composable, the read subscribes that composable to
 * changes of the state.
 */
private fun MutableState<Boolean>.isChecked() = value
