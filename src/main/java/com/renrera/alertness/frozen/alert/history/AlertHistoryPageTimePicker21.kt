/*
 * A no-argument callback that reports false through onChangeState.
 */
package com.renrera.alertness.frozen.alert.history

class AlertHistoryPageTimePicker21(
    private val onChangeState: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChangeState(false)
    }
}
