/*
 * Text-change callback that writes each new string into the shared search state.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState

class MapSearchTextChange(private val text: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        text.value = it
    }
}
