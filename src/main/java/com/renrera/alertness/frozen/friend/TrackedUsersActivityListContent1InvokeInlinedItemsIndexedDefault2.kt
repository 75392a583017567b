/*
 * Returns null for every index. The element is still read first, so an out-of-range index throws.
 */
package com.renrera.alertness.frozen.friend

import kotlin.jvm.internal.Lambda

class TrackedUsersActivityListContent1InvokeInlinedItemsIndexedDefault2<T>(private val items: List<T>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        val item: T? = items.get(i)
        return null
    }
}
