package com.renrera.alertness.frozen.main.rating

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The rating dialog's input (stars, feedback) and when it shows: it is visible once it is enabled and triggered
 * (20 s on the page or a back press) and has not been shown before.
 */
class RatingDialogStateImpl {

    class Conditions {
        val enabled: MutableState<Boolean> = mutableStateOf(false)
        val triggered: MutableState<Boolean> = mutableStateOf(false)
        val shown: MutableState<Boolean> = mutableStateOf(false)
    }

    private val conditions = Conditions()

    fun conditions(): Conditions = conditions

    val rating = mutableFloatStateOf(0f)
    val feedback = mutableStateOf("")
    val backPressed = mutableStateOf(false)

    /** What triggered the dialog, for its show event ("home_stay" or "sign_out"). */
    var source: String = ""

    val isTriggered: State<Boolean> = derivedStateOf { conditions.triggered.value }
    val isShown: State<Boolean> = derivedStateOf { conditions.shown.value }
    val isVisible: State<Boolean> = derivedStateOf {
        conditions.enabled.value && conditions.triggered.value && !conditions.shown.value
    }
    val isSubmitEnabled: State<Boolean> = derivedStateOf { rating.floatValue >= 1f }
}
