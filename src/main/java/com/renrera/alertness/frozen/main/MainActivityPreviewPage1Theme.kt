/*
 * Outermost layer of the first preview: the generic invoke casts to a Composer and an Int, then
 * wraps MainActivityPreviewPage1Provider in NormalTheme, handing on the captured changed value as
 * its dirty value
 */
package com.renrera.alertness.frozen.main

import com.renrera.alertness.frozen.ui.theme.NormalTheme

class MainActivityPreviewPage1Theme(
    private val activity: MainActivity,
    private val changed: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    @androidx.compose.runtime.Composable
    fun invoke(composer: androidx.compose.runtime.Composer, i: Int) {
        NormalTheme {
            MainActivityPreviewPage1Provider(activity, changed).invoke(composer, 0)
        }
    }
}
