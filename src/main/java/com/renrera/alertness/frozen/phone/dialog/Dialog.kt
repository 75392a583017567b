/*
 * Shows a confirm-or-abandon prompt in Compose. BackInterceptDialog owns visibility and wraps
 * BackInterceptContent in a dialog. The content draws a title and two clickable buttons that
 * forward to the optional sureClick and cancelClick callbacks. Neither button hides the dialog by
 * itself: visibility changes only through the shared MutableState or through a dismiss request
 * such as the back key.
 */
package com.renrera.alertness.frozen.phone.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.utils.compose.clickSelectorBg
import com.renrera.alertness.frozen.phone.utils.compose.createDefaultSelector
import com.renrera.alertness.frozen.phone.utils.compose.createLightSelector

/**
 * Both callbacks default to null, so the preview renders without arguments and a button with a
 * null callback does nothing when tapped.
 */
@Preview
@Composable
fun BackInterceptContent(
    sureClick: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null
) {
    // The 28 dp horizontal padding is applied before the white rounded background, so the card
    // sits inset from the full-width dialog window.
    Column(
        modifier = Modifier
            .padding(horizontal = 28.dp)
            .background(
                Color.White,
                RoundedCornerShape(36.dp)
            ),
        verticalArrangement = Arrangement.Top
    ) {

        Text(
            text = stringResource(R.string.tip),
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                .fillMaxWidth(),
            color = Color(0xCC000000),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )


        // Padding placed before clickSelectorBg spaces this button from the title. The padding
        // after it lies inside the clickable area and sets the button's 15 dp vertical and 24 dp
        // horizontal inner spacing.
        Text(
            text = stringResource(R.string.submit),
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                .fillMaxWidth()
                .clickSelectorBg(
                    createDefaultSelector()
                ) {
                    sureClick?.invoke()
                }
                .padding(horizontal = 24.dp, vertical = 15.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // The 24 dp bottom padding closes the card below this last button, and the lighter
        // selector sets it apart from the submit button.
        Text(
            text = stringResource(R.string.abandon),
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 10.dp, bottom = 24.dp)
                .fillMaxWidth()
                .clickSelectorBg(
                    createLightSelector()
                ) {
                    cancelClick?.invoke()
                }
                .padding(horizontal = 24.dp, vertical = 15.dp),
            color = Color(0xB3000000),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp
        )


    }
}

/**
 * Callers that want to hide or reopen the dialog from outside should pass their own state, because
 * the dialog reads and writes this same object.
 */
@Composable
fun BackInterceptDialog(
    show: MutableState<Boolean> = mutableStateOf(true),
    sureClick: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null
) {
    // remember keeps the first state object it receives. If a later recomposition passes a
    // different show argument, that argument is ignored.
    var isShow by remember { show }
    if (!isShow) {
        return
    }
    // Turning off dismissOnClickOutside means only requests such as the back key trigger
    // dismissal, and turning off usePlatformDefaultWidth lets the content span the window width.
    Dialog(
        onDismissRequest = { isShow = false },
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        BackInterceptContent(
            sureClick = sureClick,
            cancelClick = cancelClick
        )
    }
}
