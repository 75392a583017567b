/*
 * Sets the UI state to LOADING before asking the UsersDataManager singleton to request tracking
 * users data, so the state is already LOADING when the request begins.
 */
package com.renrera.alertness.frozen.friend

import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.ui.state.UiState

internal class ContentLoadLambda(
    private val vm: TrackedUsersViewModel
) : () -> Unit {
    override fun invoke() {
        vm.uiState.value = UiState.LOADING
        UsersDataManager.getInstance().requestTrackingUsersData()
    }

}
