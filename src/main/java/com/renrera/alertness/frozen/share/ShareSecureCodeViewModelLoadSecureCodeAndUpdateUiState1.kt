/*
 * Fetches the secure code from the UsersDataManager singleton and records the outcome in the
 * ViewModel's state.
 */
package com.renrera.alertness.frozen.share

import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.ui.state.UiState

internal suspend fun ShareSecureCodeViewModel.loadSecureCodeAndUpdateUiState() {
    val usersDataInstance = UsersDataManager.getInstance()
    val secureCode = usersDataInstance.loadAndCacheSecureCode()

    // Null and empty both count as failure, and the previous secureCode value is left unchanged.
    if (secureCode.isNullOrEmpty()) {
        uiStateAlias.value = UiState.SERVER_ERROR
    } else {
        uiStateAlias.value = UiState.SUCCESS
        secureCodeAlias.value = secureCode
    }
}
