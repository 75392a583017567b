/*
 * Design-time preview of NormalTheme with empty content, showing only its gradient backdrop and
 * status strip.
 */
package com.renrera.alertness.frozen.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun PreviewNormalTheme() {
    NormalTheme(content = {})
}
