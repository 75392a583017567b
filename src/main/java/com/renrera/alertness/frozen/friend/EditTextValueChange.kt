/*
 * Value-change callback that writes each new text, unchanged, into the shared state.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.MutableState

internal class EditTextValueChange(private val textValue: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        textValue.value = text
    }

}
