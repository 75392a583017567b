/*
 * Decoration for a text field that shows a grey placeholder only while the text is empty.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.ui.theme.ThemeColors.Black40

@Composable
internal fun EditTextDecoration(
    placeholder: String,
    textValue: MutableState<String>,
    content: @Composable () -> Unit,
) {
    if (textValue.value.isEmpty()) {
        Text(text = placeholder, color = Black40, fontSize = 16.sp)
    }
    // The field content is emitted after the placeholder on every recomposition, whether the text
    // is empty or not.
    content()
}
