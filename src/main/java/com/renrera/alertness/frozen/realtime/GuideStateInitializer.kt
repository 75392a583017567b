/*
 * Produces a Boolean Compose state that starts true whenever the guide dialog type is anything
 * other than NONE.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType

class GuideStateInitializer(private val guideDialog:MutableState<HomeGuideDialogType>): () -> MutableState<Boolean> {

    /**
     * guideDialog is read only once here, so later changes to it do not update the returned state.
     */
    override fun invoke() = mutableStateOf(guideDialog.value != HomeGuideDialogType.NONE)
}
