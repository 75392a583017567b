/*
 * Holds the splash progress as Compose state and animates it toward 100, then runs a callback.
 * Each frame writes the new value through AnimatorUpdateHandler with kind 0, and
 * AnimationEndListener fires the callback at the end.
 */
package com.renrera.alertness.frozen.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import anim.resetAnimator

class SplashViewModel : ViewModel() {

    val animatorSet: AnimatorSet by lazy { AnimatorSet() }

    val progress: MutableFloatState = mutableFloatStateOf(0F)

    internal val events = MutableLiveData<UiEvent>()

    /**
     * The animation starts from the current progress, so a progress of 40 moves through 40 to 100
     * over 500 ms.
     */
    fun animateProgress(callback: () -> Unit) {
        animatorSet.resetAnimator()

        val valueAnimator = ValueAnimator.ofFloat(progress.floatValue, 100F).apply {
            duration = 500
        }

        valueAnimator.resetAnimator()
        valueAnimator.addUpdateListener(AnimatorUpdateHandler(this, 0))
        valueAnimator.addListener(AnimationEndListener(callback))
        valueAnimator.start()
    }

    override fun onCleared() {
        super.onCleared()
        animatorSet.pause()
    }

    /**
     * Each event type has a private constructor and one shared instance, so observers can compare
     * events by identity.
     */
    internal sealed class UiEvent {
        class Skipped private constructor() : UiEvent() {
            companion object {
                val instance: Skipped = Skipped()
            }
        }

        class Completed private constructor() : UiEvent() {
            companion object {
                val instance: Completed = Completed()
            }
        }
    }
}
