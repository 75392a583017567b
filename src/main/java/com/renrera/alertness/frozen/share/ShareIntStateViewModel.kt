/*
 * ViewModel holding two observable Compose int states; each alias and its public name point at the
 * same state object.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class ShareIntStateViewModel : ViewModel() {
    // Resource id shown initially
    val resourceIdAlias = mutableIntStateOf(2131952212)
    val resourceId: MutableIntState = resourceIdAlias

    val counterAlias = mutableIntStateOf(0)
    val counter: MutableIntState = counterAlias

}
