package com.renrera.alertness.frozen.splash

import androidx.activity.OnBackPressedCallback

// Swallows back presses so the splash screen cannot be dismissed.
class BackPressBlocker : OnBackPressedCallback(true) {
    /**
     * Left empty on purpose, because being enabled is enough to consume the press.
     */
    override fun handleOnBackPressed() {}
}
