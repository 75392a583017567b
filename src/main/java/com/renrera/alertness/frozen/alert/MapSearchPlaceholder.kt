/*
 * Decoration for the search field that draws a small placeholder while the shared text state is
 * empty and always draws the inner field. It reads the same MutableState that the text-change
 * handler writes, so the placeholder disappears once any character is typed.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class MapSearchPlaceholder(private val placeholder: String, private val text: MutableState<String>) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(it: @Composable () -> Unit) {
        // An empty string shows the hint; a string of only spaces counts as non-empty and hides
        // it.
        if (text.value.isEmpty()) {
            Text(
                text = placeholder,
                color = Color(0x66000000),
                fontSize = 12.sp
            )
        }
        // The inner text field is called on every pass, so input stays possible whether or not the
        // placeholder is shown.
        it()
    }
}
