/*
 * Shows every MapTypes value as a tappable list and stores the chosen one as an ordinal under
 * "current_map_type" in the "map" shared preferences. onCreate installs the Compose content inside
 * NormalTheme with NoRippleIndication supplied as the click indication. onMainLayout reads the
 * stored ordinal once to seed the selection state, then writes the new ordinal on each tap. A tap
 * also sets mapChanged, which onBackPressed reads to return RESULT_OK; the title bar's back arrow
 * calls that same method.
 */
package com.renrera.alertness.frozen.realtime

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.realtime.model.MapTypes
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

class MapTypesActivity : ComponentActivity() {

    /**
     * Set on any row tap, even re-tapping the already selected type, and never reset, so once set,
     * leaving through onBackPressed reports RESULT_OK.
     */
    private var mapChanged: Boolean = false

    companion object {
        /**
         * Fallback index into MapTypes.values() used when nothing is stored yet, which selects the
         * first declared constant.
         */
        private const val defaultIndex: Int = 0
    }

    /**
     * Selection is kept both in Compose state and in preferences: a tap updates both, so the
     * indicator icons redraw at once while the preference keeps the choice for later reads.
     */
    @Composable
    fun onMainLayout() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            titleView(modifier = Modifier.layoutId("title"))
            val context = LocalContext.current
            val types = MapTypes.values()
            // Because of remember, the preference is read only on first composition. The stored
            // number indexes the array directly, so it must be a valid MapTypes ordinal, from 0 up
            // to types.size minus 1.
            val selectItem = remember {
                mutableStateOf(
                    types[
                        context.getSharedPreferences(
                            "map", Context.MODE_PRIVATE
                        ).getInt("current_map_type", defaultIndex)
                    ]
                )
            }
            // Rows follow enum declaration order, and each row's whole column, divider included,
            // is the click target.
            types.forEach { type ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .clickable {
                            mapChanged = true
                            // Changing this state recomposes every row, moving the selected icon
                            // to the tapped one.
                            selectItem.value = type
                            // Saves the ordinal rather than a name, so the saved number maps back
                            // to a type only while the enum keeps its constant order.
                            context.getSharedPreferences(
                                "map", Context.MODE_PRIVATE
                            ).edit().putInt("current_map_type", type.ordinal).apply()
                        },
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 23.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decorative icon with no content description.
                        Image(
                            painter = painterResource(id = type.iconId),
                            modifier = Modifier.size(40.dp),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            text = stringResource(id = type.titleId),
                            color = Color(0xCB000000),
                            style = TextStyle(
                                fontSize = 20.sp,
                            )
                        )
                        // Exactly one row matches selectItem, so exactly one row shows
                        // ic_btn_selected. For example, if the second constant is selected, only
                        // the second row gets it and all others get ic_btn_unselected.
                        Image(
                            painter = painterResource(
                                id = when (selectItem.value) {
                                    type -> R.drawable.ic_btn_selected
                                    else -> R.drawable.ic_btn_unselected
                                }
                            ),
                            modifier = Modifier
                                .padding(14.dp)
                                .size(16.dp),
                            contentDescription = null
                        )
                    }
                    // Thin separator drawn under every row, including the last.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = Color(0x0D000000)
                    )
                }
            }
        }
    }

    /**
     * 48dp header in which the whole row, arrow and title text alike, is a back button.
     */
    @Composable
    private fun titleView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .height(48.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .padding(vertical = 12.dp)
                    .clickable {
                        // Goes through the overridden onBackPressed so the changed-map result is
                        // set before the activity closes.
                        onBackPressed()
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    modifier = Modifier.padding(start = 8.dp),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.select_map_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp),
                    color = Color(0xCC000000),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }

    override fun onBackPressed() {
        // Tell the caller that the map type was changed
        if (mapChanged) {
            // Returns the launching intent as result data with nothing added, so the caller has to
            // read the preference to learn which type was picked.
            setResult(Activity.RESULT_OK, intent)
        }
        // Runs after setResult so the result is already in place when the default back handling
        // closes the activity.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            NormalTheme {
                // clickable modifiers below take LocalIndication, so they show NoRippleIndication
                // instead of the theme's default indication.
                CompositionLocalProvider(
                    LocalIndication provides NoRippleIndication,
                ) {
                    onMainLayout()
                }
            }
        }
    }
}
