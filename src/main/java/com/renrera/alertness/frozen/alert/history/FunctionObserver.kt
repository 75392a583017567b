/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value to it
 * unchecked.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function; equality follows the wrapped function.
internal class FunctionObserver(
  val callback: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {
  /**
   * Exposing the callback lets equals compare two wrappers by their functions, not by identity.
   */
  override fun getFunctionDelegate(): Function<*> = callback

  override fun onChanged(
    value: Any?,
  ) {
    callback.invoke(value)
  }

  override fun equals(
    `other`: Any?,
  ): Boolean {
    val observer = other as? Observer<*>
    // An observer that is not a FunctionAdapter is never equal, even if it calls the same
    // function.
    return if (observer != null && other is FunctionAdapter) this.getFunctionDelegate() == other.getFunctionDelegate()
         else false
  }

  /**
   * Matches equals, which compares callbacks.
   */
  override fun hashCode(): Int = callback.hashCode()
}
