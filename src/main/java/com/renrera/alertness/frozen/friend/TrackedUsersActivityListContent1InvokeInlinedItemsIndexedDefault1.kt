/*
 * Turns a list index into a key by passing the index and the element at that index to the key
 * function. An out-of-range index throws.
 */
package com.renrera.alertness.frozen.friend

import kotlin.jvm.internal.Lambda

class TrackedUsersActivityListContent1InvokeInlinedItemsIndexedDefault1<T>(
    private val key: Function2<Int, T, Any>,
    private val items: List<T>,
) :
    Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        return key.invoke(it, items.get(it))
    }
}
