/*
 * Composes the setting panel's children and tags each with a layoutId, so an enclosing layout can
 * place them by id: a sound switch, a line, a volume view and a duration selector. The volume view
 * and the duration selector also carry alphaModifier.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

internal class SettingControl1(private val ui: RingtonesDetailUi, private val alphaModifier: Modifier, private val enable: Boolean, private val dirty: Int) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when flags masked with 0xb equals 2 and the composer allows
        // skipping. For example, flags 0x2 skips, while 0x3 masks to 3 and composes.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -316864885, flags, -1,
                    "com.renrera.alertness.frozen.phone.detail.RingtonesDetailUi.SettingControl.<anonymous> (RingtonesDetailUi.kt:187)"
                )
            }
            RingtonesDetailUi.soundSwitch(this.ui, Modifier.Companion.layoutId("soundSwitch"), composer, 70, 0)
            RingtonesDetailUi.brushLine(this.ui, Modifier.Companion.layoutId("line"), composer, 70, 0)
            this.ui.volumeView(Modifier.Companion.layoutId("volume").then(this.alphaModifier), composer, 64, 0)
            // Only bits 0x70 of dirty are kept, and 0x200 is added, so dirty 0x35 passes 0x230.
            // Only the duration selector receives enable.
            RingtonesDetailUi.durationSelectView(this.dirty and 0x70 or 0x200, 0, composer, Modifier.Companion.layoutId("duration").then(this.alphaModifier), this.ui, this.enable)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
