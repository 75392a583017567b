/*
 * Lists the five screen states, two of them failures.
 */
package com.renrera.alertness.frozen.ui.state

enum class UiState {
    LOADING,
    LOCATING,
    SUCCESS,
    NO_NETWORK,
    SERVER_ERROR
}
