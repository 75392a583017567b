/*
 * Back-click handler; with a null callback, a click does nothing.
 */
package com.renrera.alertness.frozen.friend

internal class TitleBackAction(private val back: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        back?.invoke()
    }

}
