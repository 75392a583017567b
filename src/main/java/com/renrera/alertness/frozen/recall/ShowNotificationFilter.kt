/*
 * Predicate on LoopInfo that is true only when the constructor notifyId equals 0.
 */
package com.renrera.alertness.frozen.recall

import com.renrera.alertness.frozen.recall.RecallHeadsUpLoopHandler.LoopInfo

private class ShowNotificationFilter(val notifyId: Int) : (LoopInfo) -> Boolean {
    override fun invoke(it: LoopInfo) = notifyId == 0
}
