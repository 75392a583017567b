/*
 * Copies each animation frame's Float value into a progress state, picking the target by index: 0
 * means a CommSimplifyFunActivity, any other index a SplashViewModel.
 */
package com.renrera.alertness.frozen.simplify

import android.animation.ValueAnimator

import com.renrera.alertness.frozen.splash.SplashViewModel

// idx selects which holder receives the animated value
class SimplifyFloatAnimatorListener(data: Any, idx: Int) : ValueAnimator.AnimatorUpdateListener {

    val cGetter = idx
    val dataHolder = data

    /**
     * animatedValue is cast to Float, so the animator must produce float values, as
     * ValueAnimator.ofFloat does.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The index must match the holder's type, or the cast throws ClassCastException.
        when (cGetter) {
            0 -> {
                (dataHolder as CommSimplifyFunActivity).progress.floatValue =
                    animation.animatedValue as Float
            }

            else -> {
                (dataHolder as SplashViewModel).progress.floatValue =
                    animation.animatedValue as Float
            }
        }
    }
}
