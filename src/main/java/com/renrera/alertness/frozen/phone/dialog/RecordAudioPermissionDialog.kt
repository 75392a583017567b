/*
 * Shows a modal card with a title, a description and either an allow-plus-cancel pair of buttons
 * or a single confirm button, all texts taken from string resources.
 * ShowRecordAudioPermissionDialog owns the visibility flag and wraps ContentLayout in a Dialog.
 * ContentLayout only draws the card and reports taps through its lambdas. The wrapper hides the
 * dialog before forwarding each tap, so neither caller callback has to close it.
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
 * Because the delegated var writes through to the caller's MutableState, closing the dialog also
 * sets the caller's isShow to false. The caller can reopen it later by setting that same state
 * back to true. In the preview the default state starts at true, so the card is shown.
 */
@Composable
@Preview(heightDp = 640, widthDp = 360)
internal fun ShowRecordAudioPermissionDialog(isShow: MutableState<Boolean> = mutableStateOf(true),
                           isSettingBut:Boolean = false,
                           onConfirmClick: () -> Unit = {},
                           onCancelClick: () -> Unit = {}) {
    // the state passed on first composition is kept for the dialog's lifetime
    var showDialog by remember { isShow }
    // When the flag is false the Dialog leaves composition entirely, so nothing is drawn or kept
    // in its window.
    if (showDialog){
        // A back press or an outside tap (allowed by dismissOnClickOutside) only clears the flag
        // and calls neither callback. usePlatformDefaultWidth = false lets the card's own 28dp
        // horizontal padding set its side margins instead of the platform dialog width.
        Dialog(onDismissRequest = { showDialog = false },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false)
        ) {
            // The flag is cleared before each callback runs, so a callback that sets the state
            // back to true reopens the dialog rather than being overwritten.
            ContentLayout(isSettingBut = isSettingBut, onConfirmClick = {
                showDialog = false
                onConfirmClick.invoke()
            }, onCancelClick = {
                showDialog = false
                onCancelClick.invoke()
            })
        }
    }
}


@Composable
fun ContentLayout(isSettingBut:Boolean,onConfirmClick: () -> Unit,onCancelClick: () -> Unit){
    // Padding is applied before background, so the white 36dp-rounded card is inset 28dp from each
    // side. Color(0x0, 0x0, 0x0, 0xCC) used below is black at about 80% alpha.
    Column(modifier = Modifier
        .padding(horizontal = 28.dp, vertical = 0.dp)
        .background(Color.White, RoundedCornerShape(36.dp)),
        verticalArrangement = Arrangement.Top){
        //标题
        Text(
            text = stringResource(R.string.alertness_permission_desErr),
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color(0x0, 0x0, 0x0,0xCC),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        //内容
        Text(
            text = stringResource(R.string.alertness_permission_des),
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = Color(0x0, 0x0, 0x0,0xCC),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        //确定
        if (isSettingBut){
            // With modifier order outer padding, then clickSelectorBg, then inner padding, the
            // clickable background covers the text plus its 24dp/15dp inner padding but not the
            // outer margin.
            Text(
                text = stringResource(R.string.alertness_allowStr),
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .clickSelectorBg(selector = createDefaultSelector(),
                        onClick = {
                            onConfirmClick.invoke()
                        })
                    .padding(horizontal = 24.dp,vertical = 15.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            //取消
            Text(
                text = stringResource(R.string.alertness_cancel_str),
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .clickSelectorBg(selector = createLightSelector(),
                        onClick = {
                            onCancelClick.invoke()
                        })
                    .padding(horizontal = 24.dp, vertical = 15.dp),
                color = Color(0x0, 0x0, 0x0,0xB2),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

        }else{
            // In this branch onCancelClick is never reached, so outside dismissal is the only way
            // to close without confirming. padding(24.dp) on all sides also supplies the card's
            // bottom margin.
            Text(
                text = stringResource(R.string.alertness_ok_confirm),
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .clickSelectorBg(selector = createDefaultSelector(),
                        onClick = {
                            onConfirmClick.invoke()
                        })
                    .padding(horizontal = 24.dp,vertical = 15.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
