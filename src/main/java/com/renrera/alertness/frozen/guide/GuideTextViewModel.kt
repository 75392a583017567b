/*
 * Keeps one observable text value, empty at first, for Compose to read.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GuideTextViewModel : ViewModel() {
    val text = mutableStateOf("")
}
