/*
 * Predicate on LoopInfo whose result depends only on maxLoopCount: true when it is zero or below.
 */
package com.renrera.alertness.frozen.recall

import com.renrera.alertness.frozen.recall.RecallHeadsUpLoopHandler.LoopInfo

private class LoopExhaustedFilter(val maxLoopCount: Int) : (LoopInfo) -> Boolean {
    override fun invoke(it: LoopInfo) = maxLoopCount <= 0
}
