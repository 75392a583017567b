/*
 * Composable wrapper that runs the inlined content lambda, or skips the whole group when the
 * composer allows it.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope

class ScrollWidgetMotionContent4(
  private val `$scope`: MotionLayoutScope,
  private val `$changed`: Int,
  private val `$contentInlined`: (Composer, Int) -> Unit,
  private val `$changedInlined`: Int
) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(p1: Composer, p2: Int) {
    // The content runs when (p2 and 11) is not 2 or the composer is not skipping; for example, p2
    // = 3 always runs it.
    if (p2 and 11 != 2 || !p1.skipping) {
      // The argument is (`$changedInlined` shr 18) and 14, so only bits 19 to 21 survive, landing
      // in bits 1 to 3.
      `$contentInlined`(p1, `$changedInlined` shr 18 and 14)
    } else {
      p1.skipToGroupEnd()
    }
  }
}
