/*
 * Forwards a click to back when one is given; a null back does nothing.
 */
package com.renrera.alertness.frozen.phone.detail

internal class TitleViewBack(private val back: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        back?.invoke()
    }
}
