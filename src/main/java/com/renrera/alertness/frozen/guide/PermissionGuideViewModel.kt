package com.renrera.alertness.frozen.guide

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class PermissionGuideViewModel() : ViewModel() {
    /**
     * 0 means no show recorded, so the first delayed completion waits nothing.
     */
    var lastShowTime = 0L
    val inputText = mutableStateOf("")
    val dialogVisible = mutableStateOf(false)
    val delayMillis = 2000L
    val handler = Handler(Looper.getMainLooper())

    public override fun onCleared() {
        super.onCleared()
        // A null token removes every pending callback, so no completion fires after clearing.
        handler.removeCallbacksAndMessages(null)
    }
}
