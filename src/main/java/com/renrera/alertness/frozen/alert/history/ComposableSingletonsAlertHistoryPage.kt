/*
 * Lazy list item content for the alert history page: a progress spinner that first fills the row
 * width, then wraps back to its own width so it sits centred horizontally.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val `progressIndicatorLambda` : @Composable() (LazyItemScope.() -> Unit) = { -> 
CircularProgressIndicator(modifier = 
                Modifier.fillMaxWidth().wrapContentWidth(align = Alignment.CenterHorizontally))
 }
