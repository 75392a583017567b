/*
 * No-argument callback that sends Action.Confirm to the captured AlertAreaModel each time it runs.
 */
package com.renrera.alertness.frozen.alert

import kotlin.jvm.internal.Lambda

internal class AlertAreaPageTitleBarConfirm(
    internal val `$viewModel`: AlertAreaModel,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        `$viewModel`.sendAction(AlertAreaModel.Action.Confirm)
    }
}
