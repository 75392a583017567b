/*
 * Builds a privacy-policy consent screen with Compose: a title, the app icon, policy text, an
 * agree row and a Next button, with a loading dialog on top. Scaffold applies the theme and the
 * no-ripple indication, then hands the caller's checked state and callbacks to ContentWidget. The
 * page never changes the checked state itself. It reads psCheckedState only to choose the agree or
 * disagree image and reports taps through psClick, so the image changes only when the caller
 * updates that value. Whether the dialog shows comes from viewModel.dialogVisible.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.dialog.AdLoadingDialog
import com.renrera.alertness.frozen.ui.theme.ThemeColors.Black80
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

/**
 * Holds only composable functions and keeps no state of its own; all state comes from the caller
 * or the view model.
 */
class PermissionPage {
    @Composable
    private fun ContentWidget(
        psCheckedState: MutableState<Boolean>,
        viewModel: PermissionGuideViewModel,
        nextClick: (() -> Unit)?,
        psClick:(()->Unit)?
    ) {
        // remember has no key, so the first state object passed in is kept for this composition. A
        // later call with a different object still reads the first one, while value changes on
        // that object still cause recomposition.
        val checkedState = remember {
            psCheckedState
        }
        // Box draws its children in order: the top background, then the column, then the dialog,
        // which therefore sits above everything else.
        Box(
            modifier = Modifier
                .background(
                    Color(0xFFF3F4F5),
                )
        ) {
            topBackgroundWidget()
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title bar
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterStart),
                        text = stringResource(R.string.app_privacy_policy),
                        color = Black80,
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.Medium
                    )
                }


                Spacer(modifier = Modifier.size(46.dp))
                Image(
                    painter = painterResource(id = R.drawable.alertness_icon),
                    contentDescription = stringResource(id = R.string.app_name),
                    modifier = Modifier
                        .width(96.dp)
                        .height(96.dp)
                )
                Spacer(modifier = Modifier.size(24.dp))
                Text(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp
                        ),
                    text = stringResource(R.string.privacy_policy_detail),
                    color = Black80,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.size(24.dp))
                // Padding comes before background, so the white rounded fill is inset 16dp on each
                // side instead of spanning the full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 0.dp,
                        )
                        .background(Color.White, RoundedCornerShape(12.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(16.dp))
                    // weight(1f) gives the text all width left over after the spacers and image,
                    // which pushes the image to the right end.
                    Text(
                        text = stringResource(id = R.string.privacy_policy_agree),
                        color = Black80,
                        fontSize = 14.sp,
                        modifier = Modifier.weight(1f)
                    )
                    // A checked value of true shows the agree icon and false shows the disagree
                    // icon.
                    Image(
                        painter = painterResource(id = if (checkedState.value) R.drawable.agree_option_icon else R.drawable.disagree_option_icon),
                        contentDescription = stringResource(id = R.string.privacy_policy_agree),
                        modifier = Modifier.pointerInput(null) {
                            // onPress runs when the pointer goes down, without waiting for
                            // release, so psClick fires on each press.
                            detectTapGestures(
                                onPress = {
                                    psClick?.invoke()
                                }
                            )
                        }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
                // This weighted spacer takes all remaining height, which pins the button toward
                // the bottom with 24dp below it.
                Spacer(modifier = Modifier.weight(1f))
                CommonButton(
                    modifier = Modifier.padding(horizontal = 40.dp), content = stringResource(
                        R.string.next
                    ), onClick = {
                        nextClick?.invoke()
                    }
                )
                Spacer(modifier = Modifier.size(24.dp))
            }

            // Reading value on the remembered state during composition makes this block recompose
            // when the view model changes visibility.
            val dialogVisible = remember {
                viewModel.dialogVisible
            }
            // An empty lambda is passed as the dialog's trailing callback, so that callback does
            // nothing on this page.
            AdLoadingDialog(dialogVisible.value) { }
        }
    }

    /**
     * Every parameter has a default so the preview can render: a new false state, a view model
     * from the current owner, and null callbacks that make taps do nothing.
     */
    @Preview
    @Composable
    fun Scaffold(
        psCheckedState: MutableState<Boolean> = mutableStateOf(false),
        viewModel: PermissionGuideViewModel = viewModel(),
        nextClick: (() -> Unit)? = null,
        psClick:(()->Unit)?=null
    ) {
        NormalTheme {
            // Supplies NoRippleIndication as the default indication for everything below,
            // replacing the ripple on components that use LocalIndication.
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                Surface(
                    modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                ) {
                    ContentWidget(
                        psCheckedState,
                        viewModel,
                        nextClick,
                        psClick
                    )
                }
            }
        }
    }
}
