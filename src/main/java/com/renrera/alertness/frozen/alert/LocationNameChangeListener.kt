/*
 * Handles edits to an alert area's name. It clears the empty state when the text is present and
 * caps the name at 30 characters, sending a tip when it cuts. It then passes a copy of policeInfo
 * carrying the new title to onChangePoliceInfo.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

internal class LocationNameChangeListener(private val changerEmptyState: (isLoad: Boolean) -> Unit,
                                          private val onChangePoliceInfo: (policeInfo: AlertArea) -> Unit,
                                          private val policeInfo: AlertArea,
                                          private val page: AlertAreaPage,
                                          private val viewModel: AlertAreaModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        // An empty string skips changerEmptyState entirely, so this handler never sets the empty
        // state back to true.
        if (it.isNotEmpty()) changerEmptyState.invoke(false)
        var newValue: String = it
        // Names are limited to 30 characters
        if (newValue.length > 30) {
            viewModel.sendAction(AlertAreaModel.Action.Tip(com.renrera.alertness.frozen.R.string.disaster_area_setting_name_more_than_word))
            newValue = newValue.subSequence(0, 30).toString()
        }
        // The copy starts from the policeInfo given at construction, so every field other than
        // title comes from that snapshot.
        val copy = policeInfo.copy(title = newValue)
        onChangePoliceInfo(copy)
    }
}
