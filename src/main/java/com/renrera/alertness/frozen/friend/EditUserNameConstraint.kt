/*
 * Places the user-name field 17 dp below the referenced title and centers it horizontally in the
 * parent; the constraint set supplies the title reference.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EditUserNameConstraint(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(title.bottom, 17.dp)
        constraintScope.centerHorizontallyTo(constraintScope.parent)
    }

}
