package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ads.ViewAd

class RingtonesDetailViewModel: ViewModel() {

    /**
     * Index into durationOptions, so the list must hold an entry at this index before it is read.
     */
    var selectedDurationIndex = 0

    val durationOptions = mutableStateListOf<DurationData>()

    /**
     * Starts from RingtonesSetting defaults, not stored preferences.
     */
    val settings = mutableStateOf(RingtonesSetting())
    val isPlaying = mutableStateOf(false)
    val isDialogVisible = mutableStateOf(false)


    val pendingSound = mutableStateOf<ViewAd?>(null)
    val pendingVolume = mutableStateOf<ViewAd?>(null)


}
