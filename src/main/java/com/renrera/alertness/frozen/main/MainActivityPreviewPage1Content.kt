/*
 * Composable lambda wrapper whose generic invoke casts its arguments to a Composer and an Int,
 * throwing ClassCastException on other types, then renders the activity's ContentScaffold with no
 * arguments
 */
package com.renrera.alertness.frozen.main

class MainActivityPreviewPage1Content(
    private val activity: MainActivity,
    private val dirty: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    @androidx.compose.runtime.Composable
    fun invoke(composer: androidx.compose.runtime.Composer, i: Int) {
        activity.ContentScaffold()
    }
}
