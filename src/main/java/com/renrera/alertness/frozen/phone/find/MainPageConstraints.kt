/*
 * Builds the main page's constraint set: a background at the top, fitBar above a header row of
 * appName and settingBtn, and a scroll column beneath the button. Each element is found by its
 * string tag and handed to a per-element ConstrainScope object. Where one element hangs off
 * another, that element's reference is passed into the constructor.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope

class MainPageConstraints(val page: MainPage) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(constraintSet: ConstraintSetScope) {
        constraintSet.apply {
            val bg = createRefFor("bg")
            val fitBar = createRefFor("fitBar")
            val settingBtn = createRefFor("settingBtn")
            val appName = createRefFor("appName")
            val scrollColumn = createRefFor("scrollColumn")

            // SpreadInside pushes appName and settingBtn to the ends of the chain, so any extra
            // width goes between them rather than around them.
            createHorizontalChain(
                elements = *arrayOf(appName, settingBtn),
                chainStyle = ChainStyle.SpreadInside
            )

            constrain(bg, ConstraintsBg)
            constrain(fitBar, ConstraintsFitBar)
            constrain(appName, ConstraintsAppName(fitBar))
            constrain(settingBtn, ConstraintsSettingBtn(fitBar))
            // The column hangs off settingBtn's bottom rather than appName's, so the button's
            // height decides where the scrolling content starts.
            constrain(scrollColumn, ConstraintsScrollColumn(settingBtn))
        }
    }
}
