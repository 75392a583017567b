/*
 * Keyboard action handler that hands the search field's current text to the view model as the new
 * city.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class MapSearchKeyboardAction(private val viewModel: AlertAreaModel, private val text: MutableState<String>) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // The state is read when the action fires, so the call gets the latest typed value; the
        // scope argument is not used.
        viewModel.cityChanged(text.value)
    }
}
