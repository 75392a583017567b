/*
 * Click handler that opens AboutMeActivity from the given context through an explicit Intent with
 * no extras
 */
package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent
import com.renrera.alertness.frozen.setting.AboutMeActivity

class MainActivityPage2AboutClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, AboutMeActivity::class.java))
    }
}
