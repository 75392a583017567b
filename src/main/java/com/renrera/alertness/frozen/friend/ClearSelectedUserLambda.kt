/*
 * Clears the view model's selected user by setting it to null.
 */
package com.renrera.alertness.frozen.friend

internal class ClearSelectedUserLambda(
    private val vm: TrackedUsersViewModel
) : () -> Unit {
    override fun invoke() {
        vm.selectedUser.value = null
    }

}
