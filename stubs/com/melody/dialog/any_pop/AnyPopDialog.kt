// Stand-in for the AnyPopDialog-Compose library (not served): its R8-renamed dialog `a` and properties `a_2`.
package com.melody.dialog.any_pop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The edge of the screen the dialog sits on. */
enum class DirectionState { BOTTOM }

/** The dialog's properties: the edge it sits on. */
class a_2(val direction: DirectionState)

/** A full-width dialog on the edge that [anyPopState] names; a tap beside it or back dismisses it. */
@Composable
fun a(anyPopState: a_2, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest, DialogProperties(usePlatformDefaultWidth = false)) {
        val edge = when (anyPopState.direction) {
            DirectionState.BOTTOM -> Alignment.BottomCenter
        }
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) { detectTapGestures { onDismissRequest() } },
            contentAlignment = edge
        ) {
            // Taps inside the content stay there.
            Box(Modifier.pointerInput(Unit) { detectTapGestures { } }) { content() }
        }
    }
}
