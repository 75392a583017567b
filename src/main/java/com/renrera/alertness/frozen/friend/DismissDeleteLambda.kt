/*
 * Clears the selected user without deleting anything, unlike the confirm action.
 */
package com.renrera.alertness.frozen.friend

internal class DismissDeleteLambda(
    private val vm: TrackedUsersViewModel
) : () -> Unit {
    override fun invoke() {
        vm.selectedUser.value = null
    }

}
