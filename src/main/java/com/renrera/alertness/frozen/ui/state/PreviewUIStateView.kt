/*
 * Preview-only composable that renders UIStateView in its server-error state with a retry action
 * that does nothing.
 */
package com.renrera.alertness.frozen.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun PreviewUIStateView() {
    com.renrera.alertness.frozen.ui.state.UIStateView(uiState = UiState.SERVER_ERROR, retryClick = {})
}
