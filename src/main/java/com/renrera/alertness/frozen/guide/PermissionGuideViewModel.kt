package com.renrera.alertness.frozen.guide

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ads.config.PageAds

class PermissionGuideViewModel() : ViewModel() {
    /**
     * 0 means no show recorded, so the first delayed completion waits nothing.
     */
    var lastShowTime = 0L
    val inputText = mutableStateOf("")
    val dialogVisible = mutableStateOf(false)
    val delayMillis = 2000L
    val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the page's standalone ad behind the loading dialog, then runs completeCall, no
     * sooner than delayMillis after the loading began. Without an allowed ad it runs at once.
     */
    fun showStandaloneAds(activity: Activity, pageName: String, completeCall: () -> Unit) {
        if (!PageAds.isPageAdAllowed(pageName)) {
            completeCall()
            return
        }
        lastShowTime = System.currentTimeMillis()
        dialogVisible.value = true
        PageAds.loadAndShow(activity, pageName, ShowStandaloneAdsDelayed(this, completeCall), ShowStandaloneAdsNoOp)
    }

    public override fun onCleared() {
        super.onCleared()
        // A null token removes every pending callback, so no completion fires after clearing.
        handler.removeCallbacksAndMessages(null)
    }
}
