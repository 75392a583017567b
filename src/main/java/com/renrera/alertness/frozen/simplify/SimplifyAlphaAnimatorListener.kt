package com.renrera.alertness.frozen.simplify

import android.animation.ValueAnimator

import d3.d_2
import d3.l_2

// idx selects which holder receives the animated value
class SimplifyAlphaAnimatorListener(data: Any, idx: Int) : ValueAnimator.AnimatorUpdateListener {

    val indexer = idx
    val dataHolder = data

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Index 0 writes progress on CommSimplifyFunActivity; other values set d.alpha on the
        // holder cast to d_2, and a wrong pairing throws ClassCastException.
        when (indexer) {
            0 -> {
                (dataHolder as CommSimplifyFunActivity).progress.floatValue =
                    animation.animatedValue as Float
            }

            else -> {
                val sl2: l_2 = (dataHolder as d_2)
                sl2.d.alpha = (animation.animatedValue as Float)
            }
        }
    }
}
