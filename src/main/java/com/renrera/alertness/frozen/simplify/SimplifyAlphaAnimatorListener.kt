package com.renrera.alertness.frozen.simplify

import android.animation.ValueAnimator

import overlay.OverlayController
import overlay.OverlayControllerImpl

// idx selects which holder receives the animated value
class SimplifyAlphaAnimatorListener(data: Any, idx: Int) : ValueAnimator.AnimatorUpdateListener {

    val indexer = idx
    val dataHolder = data

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Index 0 writes progress on CommSimplifyFunActivity; other values set d.alpha on the
        // holder cast to OverlayControllerImpl, and a wrong pairing throws ClassCastException.
        when (indexer) {
            0 -> {
                (dataHolder as CommSimplifyFunActivity).progress.floatValue =
                    animation.animatedValue as Float
            }

            else -> {
                val sl2: OverlayController = (dataHolder as OverlayControllerImpl)
                sl2.view.alpha = (animation.animatedValue as Float)
            }
        }
    }
}
