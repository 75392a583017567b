/*
 * Redraws a card title by passing its stored string resource, modifier and default bits back to
 * SettingActivity.cardTitle each time Compose calls it.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class CardTitleScope(
    private val activity: SettingActivity,
    private val resId: Int,
    private val modifier: Modifier?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        activity.cardTitle(resId, updateChangedFlags(this.changed or 0x01), default, composer, modifier)
    }
}
