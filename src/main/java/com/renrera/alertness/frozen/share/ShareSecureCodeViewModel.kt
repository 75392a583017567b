/*
 * ViewModel holding Compose state for the secure code: the code text, loading and error flags and
 * a UiState, each exposed under an alias and a public name sharing one state object.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.renrera.alertness.frozen.ui.state.UiState

class ShareSecureCodeViewModel : ViewModel() {

    val secureCodeAlias = mutableStateOf("2ijl3l05iklmrltrg9u3oijktjkngslewfltg")
    val secureCode: MutableState<String> = secureCodeAlias
    val isLoadingAlias = mutableStateOf<Boolean>(false)
    val isLoading: MutableState<Boolean> = isLoadingAlias
    val isErrorAlias = mutableStateOf<Boolean>(false)
    val isError: MutableState<Boolean> = isErrorAlias
    /**
     * Starts as SUCCESS; loadSecureCodeAndUpdateUiState overwrites it after each load.
     */
    val uiStateAlias = mutableStateOf<UiState>(UiState.SUCCESS)
    val uiState: MutableState<UiState> = uiStateAlias

}
