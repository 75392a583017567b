/*
 * Holds the ringtone detail screen's state as Compose state: settings, playback and dialog flags,
 * duration choices and two pending ViewAd slots. play passes the current settings to the shared
 * PlayerManager and copies its playing flag, which a PlayStopAction later clears.
 */
package com.renrera.alertness.frozen.phone.detail

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import com.renrera.alertness.frozen.phone.find.MainModel
import com.renrera.alertness.frozen.phone.utils.PlayerManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ads.ViewAd

class RingtonesDetailViewModel: ViewModel() {

    /**
     * This is a plain var, not Compose state, so changing it alone does not recompose its readers.
     */
    var selectedDurationIndex = 0

    val durationOptions = mutableStateListOf<DurationData>()

    val settings = mutableStateOf(RingtonesSetting())
    val isPlaying = mutableStateOf(false)
    val isDialogVisible = mutableStateOf(false)


    /** Plays [model] as the alarm would, with these settings; isPlaying falls back when it ends. */
    fun play(context: Context, model: MainModel) {
        PlayerManager.getInstance().playBuriedRing(context, model, settings.value, PlayStopAction(this))
        isPlaying.value = PlayerManager.getInstance().isPlaying
    }

    val pendingSound = mutableStateOf<ViewAd?>(null)
    val pendingVolume = mutableStateOf<ViewAd?>(null)


}
