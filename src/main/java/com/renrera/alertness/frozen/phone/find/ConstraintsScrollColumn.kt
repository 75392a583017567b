/*
 * Stretches the scroll column vertically, from the bottom of settingBtn down to the bottom of the
 * parent.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstraintsScrollColumn(private val settingBtn: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scrollColumn: ConstrainScope) {
        scrollColumn.apply {
            // Preferred wrap content takes the content's height but shrinks to fit between the two
            // links when the content is taller; when shorter, the two links center it.
            height = Dimension.preferredWrapContent
            top.linkTo(settingBtn.bottom, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp)
        }
    }
}
