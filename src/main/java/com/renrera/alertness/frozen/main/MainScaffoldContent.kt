package com.renrera.alertness.frozen.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MainScaffoldContent(
    private val activity: MainActivity,
    private val changed: Int
) : ((Composer, Int) -> Unit) {
    /**
     * Ignores the incoming changed argument and uses the value captured at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Recomposes the scaffold with the flags captured when it was first composed
        MainActivity.MainScaffold(activity, composer, updateChangedFlags(this.changed or 1))
    }
}
