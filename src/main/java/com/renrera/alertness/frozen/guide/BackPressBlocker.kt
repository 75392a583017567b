package com.renrera.alertness.frozen.guide

import androidx.activity.OnBackPressedCallback

// Swallows back presses so the first-run language step can't be skipped.
class BackPressBlocker : OnBackPressedCallback(true) {
    /**
     * The empty body consumes the event, so the default finish never runs.
     */
    override fun handleOnBackPressed() {
    }
}
