/*
 * Wraps a content lambda so that each run first creates the measurer's design elements and then
 * calls the content, or skips the whole group.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.Measurer

class ScrollWidgetContent8(
  private val measurer: Measurer,
  private val content: (Composer, Int) -> Unit,
  private val changed: Int
) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(p1: Composer, p2: Int) {
    // The content runs when (p2 and 11) is not 2 or the composer is not skipping; for example, p2
    // = 3 always runs it.
    if (p2 and 11 != 2 || !p1.skipping) {
      measurer.createDesignElements(p1, 8)
      // The argument is (changed shr 18) and 14; for example, changed = 0x3C0000 shifts to 15 and
      // masks to 14.
      content(p1, changed shr 18 and 14)
    } else {
      p1.skipToGroupEnd()
    }
  }
}
