/*
 * A single shared callback whose invoke does nothing, for places that need a () -> Unit.
 */
package com.renrera.alertness.frozen.phone.detail

internal object SeekBarNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
