/*
 * Callback that sets the flag it was given to true; nothing here ever resets it.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState

internal class GoogleMapLoadedCallback(private val isMapLoaded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isMapLoaded.value = true
    }
}
