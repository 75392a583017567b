/*
 * Stacks three layout ids vertically in a constraint set: the title is pinned to the top, the
 * user-name field sits beneath it, and the secure-code field sits beneath that.
 */
package com.renrera.alertness.frozen.friend

import androidx.constraintlayout.compose.ConstraintSetScope

internal object AddFriendConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSetScope: ConstraintSetScope) {
        with(constraintSetScope) {
            // These ids must match each child's layoutId, or that child is left unconstrained.
            val title = createRefFor("title")
            val editUserName = createRefFor("editUserName")
            val enterSecureCode = createRefFor("enterSecureCode")
            constrain(title, TitleConstraint)
            constrain(editUserName, EditUserNameConstraint(title))
            constrain(enterSecureCode, EnterSecureCodeConstraint(editUserName))
        }
    }
}
