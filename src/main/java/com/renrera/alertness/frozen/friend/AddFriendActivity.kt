/*
 * Shows the screen for adding a tracking friend, with a title bar holding back and Done actions
 * and two text fields bound to AddTrackingViewModel state. onCreate gets the view model, builds a
 * BottomNativePage ad config from the activity prefix, provides it through LocalAdsConfig and sets
 * AddTrackScaffold as the content. It then starts event observation in lifecycleScope. The Done
 * tap validates the nickname and search text, sets loading and runs the add-friend step in the
 * view model's scope, while reportAddFriendResult logs an outcome as success or failed.
 */
package com.renrera.alertness.frozen.friend

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.EventLogger
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import kotlinx.coroutines.launch

class AddFriendActivity : ComponentActivity() {

    /**
     * Assigned in onCreate before setContent, so it is already set when the Done handler reads it,
     * though the handler still checks it for null.
     */
    var viewModel: AddTrackingViewModel? = null

    companion object {

        /**
         * Has no default value: reading it with no CompositionLocalProvider above throws with this
         * message.
         */
        val LocalViewModel = staticCompositionLocalOf<AddTrackingViewModel> {
            error("unknown state")
        }

        /**
         * Like LocalViewModel, reading it with no provider throws; onCreate provides it around the
         * whole content.
         */
        val LocalAdsConfig = staticCompositionLocalOf<BottomNativePage> { error("unknown ads config") }
    }

    /**
     * Wraps the content in NormalTheme and hands the activity itself to AddTrackScaffoldContent.
     */
    @Composable
    internal fun AddTrackScaffold() {
        NormalTheme {
            AddTrackScaffoldContent(this@AddFriendActivity)
        }
    }

    /**
     * Draws a white, rounded row of fixed 55dp height with an icon and a text field. Typing writes
     * straight into the caller's MutableState, so the view model sees edits without a separate
     * callback.
     */
    @Composable
    private fun EditText(
        modifier: Modifier = Modifier,
        state: MutableState<String>,
        hintResId: Int,
        iconResId: Int
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(12.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(iconResId),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // the state passed on first composition is kept across recompositions
            val textState = remember { state }
            val hintStr = stringResource(hintResId)
            BasicTextField(
                value = textState.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                onValueChange = { value ->
                    textState.value = value
                },
                textStyle = TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    color = ThemeColors.Black80,
                ),
                cursorBrush = SolidColor(Color(0xFF7C09FF)),
                decorationBox = {
                    if (textState.value.isEmpty()) {
                        // The hint shows only while the text is empty, and it() (the inner field)
                        // is still drawn after it, so the cursor and input stay active under the
                        // hint.
                        Text(text = hintStr)
                    }
                    it()
                }
            )
        }
    }

    /**
     * Maps true to "success" and false to "failed" under the "result" key of the done-result
     * event.
     */
    internal fun reportAddFriendResult(result: Boolean) {
        EventLogger.logEventWithParams(
            "event_add_friend_done_result",
            mapOf("result" to if (result) "success" else "failed"),
            null
        )
    }

    @Composable
    fun AddFriendView() {
        // Remembered so the constraint set is built only once and not on every recomposition; the
        // layoutId strings below must match its ids for the children to be placed by it.
        val constraintSet = remember { ConstraintSet(AddFriendConstraintSet) }
        ConstraintLayout(constraintSet, modifier = Modifier.fillMaxSize()) {
            // Throws if no LocalViewModel provider sits above this point; in this file onCreate
            // provides only the ads config.
            val item = LocalViewModel.current

            TitleView(
                modifier = Modifier.layoutId("title"),
                titleResId = R.string.add_a_tracking_friend,
                back = {
                    AddFriendViewFinish(this@AddFriendActivity)()
                }
            )
            // Bound to nickName, which the Done handler checks for length.
            EditText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .layoutId("editUserName"),
                state = item.nickName,
                hintResId = R.string.enter_user_name,
                iconResId = R.drawable.ic_info_user
            )
            // Bound to searchText, which must be non-empty for Done to proceed.
            EditText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .layoutId("enterSecureCode"),
                state = item.searchText,
                hintResId = R.string.enter_secure_code,
                iconResId = R.drawable.ic_shield_add
            )
        }
    }

    /**
     * The back arrow calls back if one is given; with null the tap does nothing. The title takes
     * the remaining width by weight, and Done runs the validation.
     */
    @Composable
    fun TitleView(modifier: Modifier = Modifier, titleResId: Int, back: (() -> Unit)? = null) {
        val titleStr = stringResource(id = titleResId)
        Column(
            modifier = modifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable {
                            back?.invoke()
                        }
                        .padding(start = 8.dp),
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    text = titleStr,
                    color = ThemeColors.Black80,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Logged before validation, so every tap counts, including ones that
                            // fail.
                            EventLogger.logEvent(null, "event_add_friend_done_click")
                            // Copied to a local so the mutable property can be smart-cast; when it
                            // is null the tap only logs the event.
                            val currentViewModel = viewModel
                            if (currentViewModel != null) {
                                val nickNameValue = currentViewModel.nickName.value
                                var validate = true
                                val nickNameLength = nickNameValue.length
                                // A nickname must be 2 to 20 characters inclusive: "A" (1) gets
                                // the short toast, a 21-character name gets the long toast, and
                                // exactly 20 passes.
                                if (nickNameLength < 2) {
                                    currentViewModel.sendEvent(
                                        AddTrackingViewModel.UiEvent.ToastAction(
                                            R.string.short_nick_name
                                        )
                                    )
                                    validate = false
                                } else if (nickNameLength > 20) {
                                    currentViewModel.sendEvent(
                                        AddTrackingViewModel.UiEvent.ToastAction(
                                            R.string.long_nick_name
                                        )
                                    )
                                    validate = false
                                }
                                val searchText = currentViewModel.searchText.value
                                // Checked only after the nickname passes, so one tap shows at most
                                // one toast; a value of only spaces is not empty and passes.
                                if (validate && searchText.isEmpty()) {
                                    currentViewModel.sendEvent(
                                        AddTrackingViewModel.UiEvent.ToastAction(
                                            R.string.please_fill_search_text
                                        )
                                    )
                                    validate = false
                                }
                                if (validate) {
                                    // Set before the coroutine starts, so the UI can show loading
                                    // while the add runs.
                                    currentViewModel.loading.value = true
                                    // viewModelScope keeps the request running across activity
                                    // recreation and cancels it when the view model is cleared;
                                    // the two values are captured as they were at tap time.
                                    currentViewModel.viewModelScope.launch {
                                        AddFriendVMAddFriend1(searchText, nickNameValue, currentViewModel).invokeSuspend()
                                    }
                                }
                            }
                        },
                    text = stringResource(id = R.string.done),
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    color = ThemeColors.Black80,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same instance across configuration changes, so typed text
        // survives rotation.
        viewModel = ViewModelProvider(this)[AddTrackingViewModel::class.java]
        // The ad key is the activity prefix joined to the fixed suffix, e.g. prefix "main_" gives
        // "main_add_friend_page_native_express".
        val adConfig = BottomNativePage(getActivityPrefix(this)
            + "add_friend_page_native_express")

        setContent {
            CompositionLocalProvider(LocalAdsConfig provides adConfig) {
                AddTrackScaffold()
            }
        }

        // Runs in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch {
            ObserveEvents(this@AddFriendActivity)
        }

        // Logged on each onCreate, so recreations count as new page shows.
        EventLogger.logEvent(null, "event_add_friend_page_show")
    }

}
