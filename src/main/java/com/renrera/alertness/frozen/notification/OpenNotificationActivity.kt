/*
 * Shows a full-screen Compose overlay: a dimmed backdrop with a white bottom sheet holding a bold
 * message and a bordered row of text with a trailing arrow image. The activity closes itself on a
 * tap anywhere on screen, or from a timer started in onCreate that finishes it after about five
 * seconds in the resumed state.
 */
package com.renrera.alertness.frozen.notification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class OpenNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveStatusBar()
        setContent {
            // clickable takes its press feedback from LocalIndication, so providing
            // NoRippleIndication here removes the ripple from every clickable inside ContentView,
            // including the full-screen backdrop.
            CompositionLocalProvider(
                LocalIndication provides NoRippleIndication
            ) {
                ContentView()
            }
        }
        //超时自动关闭
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends this block while the activity is below RESUMED, so finish
            // runs only once it is resumed and at least five seconds have passed; lifecycleScope
            // cancels the block when the activity is destroyed.
            delay(TimeUnit.SECONDS.toMillis(5))
            finish()
        }
    }

    @Composable
    private fun ContentView() {
        // Black at alpha 0xB3 (179 of 255, about 70%) dims the screen. Nothing inside the sheet
        // handles clicks, so taps on the sheet also reach this handler and close the activity.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB3000000))
                .clickable {
                    finish()
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 24.dp),
                    text = stringResource(id = R.string.openNotificationActivity_content),
                    color = Color(0xCC000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Modifier order matters: the first paddings act as outer margins, the border is
                // drawn around what remains, and the last padding spaces the text and icon inside
                // the border.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp, bottom = 24.dp)
                        .border(1.dp, Color(0x33000000), RoundedCornerShape(6.dp))
                        .padding(horizontal = 14.dp, vertical = 13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all the width the image leaves, pushing the image
                    // to the row's right end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.openNotificationActivity_set_p1),
                        color = Color(0x99000000),
                        fontSize = 14.sp
                    )

                    // Decorative arrow; the null contentDescription keeps accessibility services
                    // from announcing it.
                    Image(
                        painter = painterResource(
                            id = R.drawable.ic_open_notification_activity_right
                        ), contentDescription = null
                    )
                }
            }
        }
    }
}
