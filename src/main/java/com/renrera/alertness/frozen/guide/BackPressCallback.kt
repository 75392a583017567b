package com.renrera.alertness.frozen.guide

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so the activity's default back handling never runs while this is
 * registered.
 */
class BackPressCallback : OnBackPressedCallback(true) {

    // Consumes back presses without doing anything
    override fun handleOnBackPressed() {}
}
