/*
 * Each invocation sends Action.Reset to the captured AlertAreaModel; the callback takes no
 * arguments.
 */
package com.renrera.alertness.frozen.alert

import kotlin.jvm.internal.Lambda

internal class AlertAreaPageTitleBarReset(
    internal val `$viewModel`: AlertAreaModel,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        `$viewModel`.sendAction(AlertAreaModel.Action.Reset)
    }
}
