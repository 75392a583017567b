/*
 * Lazy list item for the user history page that shows an indeterminate progress spinner.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val `userHistoryProgressLambda` : @Composable() (LazyItemScope.() -> Unit) =
    { -> 
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(align = Alignment.CenterHorizontally)
        )
    }
