/*
 * Ending the Compose effect removes the callback, so back presses stop reaching it.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.DisposableEffectResult

class BackPressCallbackDisposer(
    private val callback: BackPressCallback
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
