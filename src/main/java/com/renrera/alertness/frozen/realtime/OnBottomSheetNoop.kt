/*
 * Shared callback that does nothing, for slots that need a handler.
 */
package com.renrera.alertness.frozen.realtime

internal object OnBottomSheetNoop : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
