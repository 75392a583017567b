/*
 * Describes a titled card of selectable items, each carrying its own observable switch state, an
 * id and a payload of type T.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState

data class RadioGroupBean<out T>(
    @StringRes val cardTitleResId: Int,
    val switchStatus: MutableState<Boolean>,
    val choiceId: String,
    val list: List<Item<T>>,
) {
    data class Item<out T>(
        val title: String,
        val switchStatus: MutableState<Boolean>,
        val id: String,
        val item: T
    )
}
