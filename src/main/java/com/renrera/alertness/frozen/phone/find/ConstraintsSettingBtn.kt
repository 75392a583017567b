/*
 * Places the settings button right under fitBar, 16 dp in from the parent's end edge.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstraintsSettingBtn(private val fitBar: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(settingBtn: ConstrainScope) {
        settingBtn.apply {
            top.linkTo(fitBar.bottom, 0.dp)
            // This mirrors appName's start margin, so the header chain keeps a 16 dp inset on both
            // sides.
            end.linkTo(parent.end, 16.dp)
        }
    }
}
