/*
 * Places the app-name element directly below fitBar and 16 dp in from the parent's start edge, as
 * a lambda over ConstrainScope.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstraintsAppName(private val fitBar: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(appName: ConstrainScope) {
        appName.apply {
            top.linkTo(fitBar.bottom, 0.dp)
            // The 16 dp start inset matches settingBtn's 16 dp end inset inside their shared
            // SpreadInside chain.
            start.linkTo(parent.start, 16.dp)
        }
    }
}
