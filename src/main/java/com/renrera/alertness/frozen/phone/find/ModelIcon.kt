/*
 * Draws the model's image resource as an Image. The content description is always the app name
 * string, whatever the model.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renrera.alertness.frozen.R
import androidx.compose.ui.res.stringResource

internal class ModelIcon(private val model: MainModel) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = model.imageRes),
            contentDescription = stringResource(id = R.string.app_name),
        )
    }
}
