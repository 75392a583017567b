/*
 * Adapts an animator listener so the given callback runs once per animation end, after the base
 * handling.
 */
package com.renrera.alertness.frozen.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    private val callback: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callback.invoke()
    }
}
