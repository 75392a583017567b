package com.renrera.alertness.frozen.main

class MainActivityPage1Content(
    private val activity: MainActivity,
    private val changed: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    // Restarts Page1 with the flags captured when the scope was recorded
    fun invoke(composer: androidx.compose.runtime.Composer, i: Int) {
        // The low bit forces recomposition; the captured flags are used and i is ignored.
        activity.Page1(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
