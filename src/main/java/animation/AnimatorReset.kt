package animation

import android.animation.Animator
import android.animation.AnimatorSet
import anim.resetAnimator

// anim.resetAnimator under the names other callers use.
fun resetAnimatorSet(animatorSet: AnimatorSet) = animatorSet.resetAnimator()

fun prepareAnimator(animator: Animator) = animator.resetAnimator()
