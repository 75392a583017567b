/*
 * Confirm action that passes the selected entry of languageList to onClick, if one is set;
 * selectedIndex must be a valid index into the list, or the lookup throws.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectCurrentLanguage(
    private val onClick: ((GuidePageData) -> Unit)?,
    private val languageList: SnapshotStateList<GuidePageData>,
    private val selectedIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(languageList[selectedIndex.intValue])
    }
}
