/*
 * Turns each animation frame's current value into either splash progress or overlay opacity,
 * depending on the kind chosen at construction.
 */
package com.renrera.alertness.frozen.splash

import android.animation.ValueAnimator
import overlay.OverlayController
import overlay.OverlayControllerImpl

// kind 0 drives the splash progress, any other value fades the overlay view.
class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if target is not a SplashViewModel.
                val model = target as SplashViewModel
                model.progress.floatValue = animation.animatedValue as Float
            }

            else -> {
                // With any other kind, target must be an OverlayControllerImpl or this cast
                // throws.
                val controller: OverlayController = target as OverlayControllerImpl
                // animatedValue must be a Float, so only float animators fit here.
                controller.view.alpha = animation.animatedValue as Float
            }
        }
    }
}
