/*
 * Holds one composable lambda that renders AdLoadingContent with no arguments.
 */
package com.renrera.alertness.frozen.dialog

import androidx.compose.runtime.Composable

val adLoadingLambda:@Composable ()->Unit = { AdLoadingContent() }
