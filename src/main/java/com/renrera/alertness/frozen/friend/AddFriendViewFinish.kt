/*
 * Passes the activity's finish method on as a plain callback bound to that activity.
 */
package com.renrera.alertness.frozen.friend

internal fun AddFriendViewFinish(activity: AddFriendActivity): () -> Unit = activity::finish
