/*
 * Invokes the State's current listener, so later listener updates take effect.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.State

class MeCard1OnClick(
    private val onClickListener: State<() -> Unit>
) : (() -> Unit) {
    override fun invoke() {
        onClickListener.value.invoke()
    }
}
