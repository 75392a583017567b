/*
 * Click handler that calls the optional back callback, doing nothing when it is null.
 */
package com.renrera.alertness.frozen.setting

class TitleViewBackClick(private val back: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        back?.invoke()
    }
}
