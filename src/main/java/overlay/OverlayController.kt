package overlay

import android.view.View

/** A view laid over the current screen, faded in and out by the app's animators. */
interface OverlayController {
    val view: View
}

class OverlayControllerImpl(override val view: View) : OverlayController
