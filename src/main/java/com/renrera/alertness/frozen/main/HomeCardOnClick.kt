/*
 * Each click runs whatever lambda the State holds at that moment.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.State

class HomeCardOnClick(
    private val onClickLister: State<(() -> Unit)>,
) : (() -> Unit) {

    override fun invoke() {
        onClickLister.value.invoke()
    }
}
