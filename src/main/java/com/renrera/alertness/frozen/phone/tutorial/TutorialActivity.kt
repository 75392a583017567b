/*
 * Shows a fixed tutorial screen: a title bar with a back action that closes the activity, above a
 * scrolling list of cards that each pair a tutorial image with a line of text. onCreate sets the
 * window to draw behind a transparent status bar, then hands all drawing to Compose inside the app
 * theme. Tutorial builds the card data once from four drawables and a string array, then renders
 * it with a LazyColumn.
 */
package com.renrera.alertness.frozen.phone.tutorial

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.setContent
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.ui.theme.FindMyPhoneTheme
import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors
import com.renrera.alertness.frozen.phone.utils.compose.FitSystemWindowSpace
import com.renrera.alertness.frozen.phone.utils.compose.TitleBar
import fragment.BaseFragmentActivity

class TutorialActivity : BaseFragmentActivity() {
    /**
     * Pairs a drawable with the text shown beside it; contentResId holds the resolved string
     * itself, which is passed straight to Text rather than looked up again.
     */
    data class Item(@DrawableRes val iconResId: Int, val contentResId: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The window settings are applied only when a window exists, and are skipped otherwise.
         */
        if (window != null) {
            // Lay the content out behind a transparent status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }

        setContent {
            FindMyPhoneTheme {
                Box() { Tutorial() }
            }
        }
    }

    @Composable
    private fun Tutorial() {
        val context = LocalContext.current

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            FitSystemWindowSpace()
            // The title bar's back action calls finish(), so leaving the tutorial closes this
            // activity.
            TitleBar(R.string.tutorial_title) { finish() }
            // remember keeps the built list across recompositions, so the string array is read
            // from resources only once while this composable stays in the composition.
            val tutorialItemList = remember {
                val tutorialIcons = intArrayOf(
                    R.drawable.img_tutorial_1,
                    R.drawable.img_tutorial_2,
                    R.drawable.img_tutorial_3,
                    R.drawable.img_tutorial_4
                )
                val tutorialContents =
                    context.resources.getStringArray(R.array.tutorial_items)
                // The list length follows the icon array, so exactly four items are built: the
                // string array must have at least four entries or the index lookup throws, and any
                // entries past the fourth are ignored.
                tutorialIcons.mapIndexed { index, iconRes ->
                    Item(iconRes, tutorialContents[index])
                }
            }
            // weight(1f) gives the list the Column height left after the spacer and title bar, so
            // the cards scroll inside that area instead of pushing past the screen.
            LazyColumn(
                modifier =
                Modifier
                    .padding(top = 4.dp)
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                itemsIndexed(tutorialItemList) { index, item ->

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color(0xD900325C),
                                shape = RoundedCornerShape(26.dp)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image is decorative, with a null content description, since the text
                        // beside it carries the meaning; its end padding is zero because the Text
                        // adds its own 12 dp start gap.
                        Image(
                            painter = painterResource(id = item.iconResId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    top = 8.dp, end = 0.dp, bottom = 8.dp
                                ),
                        )
                        Text(
                            text = item.contentResId,
                            modifier =
                            Modifier
                                .padding(
                                    start = 12.dp,
                                    end = 16.dp,
                                    top = 14.dp,
                                    bottom = 14.dp
                                ),
                            color = ThemeColors.whiteAlpha80,
                            fontSize = 14.sp,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }

    companion object
}
