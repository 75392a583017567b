/*
 * Predicate on LoopInfo that ignores its argument and checks only whether notifyId equals 0.
 */
package com.renrera.alertness.frozen.recall

import com.renrera.alertness.frozen.recall.RecallHeadsUpLoopHandler.LoopInfo

private class StopNotificationFilter(val notifyId: Int) : (LoopInfo) -> Boolean {
    override fun invoke(it: LoopInfo) = notifyId == 0
}
