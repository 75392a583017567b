/*
 * On a click, marks this radio item as the chosen one in chooseId and hands its value to
 * onItemClick.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.MutableState

internal class RadioGroupItemClick<T>(
    private val item: RadioGroupBean.Item<T>,
    private val onItemClick: (T) -> Unit,
    private val chooseId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (chooseId.value != item.id) {
            chooseId.value = item.id
        }
        // onItemClick runs even when the item was already chosen.
        onItemClick(item.item)
    }
}
