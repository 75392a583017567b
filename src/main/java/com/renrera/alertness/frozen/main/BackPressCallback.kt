/*
 * Enabled on creation, it answers each back press by setting navVisible true.
 */
package com.renrera.alertness.frozen.main

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    private val model: MainViewModel
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        model.navVisible.value = true
    }
}
