/*
 * Places the secure-code field 16 dp below the referenced user-name field and centers it
 * horizontally in the parent, so its position follows that field.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EnterSecureCodeConstraint(private val editUserName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(editUserName.bottom, 16.dp)
        constraintScope.centerHorizontallyTo(constraintScope.parent)
    }

}
