package com.renrera.alertness.frozen.alert.widget

import androidx.compose.runtime.Composable

/**
 * Empty composable lambda; invoking it emits no UI.
 */
val numberPickerContentOne = @Composable {

}

/**
 * Same as above: adds nothing to the composition.
 */
val numberPickerContentTwo = @Composable {


}
