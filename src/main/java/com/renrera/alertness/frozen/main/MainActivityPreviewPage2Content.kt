/*
 * Casts its generic arguments to a Composer and an Int, then renders the activity's
 * ContentScaffold with the argument 1 instead of none
 */
package com.renrera.alertness.frozen.main

class MainActivityPreviewPage2Content(
    private val activity: MainActivity,
    private val dirty: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    @androidx.compose.runtime.Composable
    fun invoke(composer: androidx.compose.runtime.Composer, i: Int) {
        activity.ContentScaffold(1)
    }
}
