/*
 * Flips the group switch state and passes the new value to onSwitchChange.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.MutableState

internal class RadioGroupSwitchAction(
    private val onSwitchChange: (Boolean) -> Unit,
    private val groupSwitchStatus: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        groupSwitchStatus.value = groupSwitchStatus.value.not()
        // The callback reads the value after the flip, so a false state is reported as true.
        onSwitchChange(groupSwitchStatus.value)
    }
}
