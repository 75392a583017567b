package anim

import android.animation.Animator
import android.animation.ValueAnimator

/** Makes the animator ready for reuse: its listeners are dropped, then it is cancelled. */
fun Animator.resetAnimator() {
    removeAllListeners()
    if (this is ValueAnimator) removeAllUpdateListeners()
    cancel()
}
