/*
 * Holds the main screen's Compose state and forwards one-time actions to `PhoneMainActivity`
 * through LiveData. The UI calls `sendAction`, and the activity observes `actionEvent` and carries
 * out each action. `toggleFindPhone` flips the process-wide `AdPoolFactory.findPhoneEnabled` flag,
 * saves it and mirrors it into Compose state. It then emits `UpdateNotification` so the activity
 * re-syncs the detector, and logs the click with the selected sound's title.
 */
package com.renrera.alertness.frozen.phone.find

import android.Manifest
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.EventLogger
import androidx.core.content.edit
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import java.util.concurrent.atomic.AtomicLong

class PhoneMainViewModel : ViewModel() {
    /**
     * A sealed class lets the activity's `when` handle each case without an `else` branch.
     */
    sealed class Action {
        object OpenSettings : Action()
        data class OpenDetails(val index: Int) : Action() {
            override fun toString() = "DETAILS(index=$index)"
        }
        object CheckAudioPermission : Action()
        object OpenAppSettings : Action()
        object ExitApp : Action()
        data class UpdateNotification(val enableFindPhone: Boolean) : Action() {
            override fun toString() = "UPDATE_NOTIFICATION(enableFindPhone=$enableFindPhone)"
        }
        object OpenTutorial : Action()
    }

    val modelList: SnapshotStateList<MainModel> = mutableStateListOf()

    val actionCounter = AtomicLong(0)
    val actionEvent = MutableLiveData<Action>()

    fun sendAction(action: Action) {
        // `setValue` must run on the main thread. It notifies observers on every call, even when
        // the same action is sent twice.
        actionEvent.value = action
        actionCounter.set(0)
    }

    /**
     * The starting value is read from the global flag when this view model is created.
     */
    val findPhoneEnabled: MutableState<Boolean> = mutableStateOf(AdPoolFactory.findPhoneEnabled)
    val showPermissionDialog: MutableState<Boolean> = mutableStateOf(false)
    val showPermissionSettings: MutableState<Boolean> = mutableStateOf(false)

    fun toggleFindPhone() {
        AdPoolFactory.findPhoneEnabled = !AdPoolFactory.findPhoneEnabled
        // The `edit` block applies asynchronously by default, so the saved value may reach disk
        // after the in-memory flag has changed.
        RingtonesSettingStore.prefs.edit { putBoolean("find_phone_enabled", AdPoolFactory.findPhoneEnabled) }
        findPhoneEnabled.value = AdPoolFactory.findPhoneEnabled
        sendAction(Action.UpdateNotification(AdPoolFactory.findPhoneEnabled))
        EventLogger.logEventWithParams(
            "event_findmyphone_click",
            mapOf(
                "click_type" to (if (AdPoolFactory.findPhoneEnabled) {
                    "open"
                } else {
                    "close"
                }),
                "sound" to App.getInstance()
                    .resources.getString(selectedModel.value.titleRes)
            ),
            null
        )
    }

    val selectedModel: MutableState<MainModel> =
        mutableStateOf(MainModelList.findModel(0))
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    fun sendPermissionDialogEvent() {
        EventLogger.logEventWithParams(
            "event_authority_dialog_show",
            hashMapOf(
                "source" to "home",
                "permission" to Manifest.permission.RECORD_AUDIO
            ),
            null
        )
        // This class only ever sets the flag to true; nothing in it sets it back to false.
        showPermissionDialog.value = true
    }
}
