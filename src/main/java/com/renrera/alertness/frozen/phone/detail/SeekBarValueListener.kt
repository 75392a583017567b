/*
 * Passes each value on to valueChange, or drops it when valueChange is null.
 */
package com.renrera.alertness.frozen.phone.detail

internal class SeekBarValueListener(
    private val valueChange: ((Float) -> Unit)?
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        valueChange?.invoke(value)
    }
}
