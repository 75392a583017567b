/*
 * Animator listener that runs the given lambda once the animation ends.
 */
package com.renrera.alertness.frozen.simplify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OnAnimationEndAction(val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd()
    }
}
