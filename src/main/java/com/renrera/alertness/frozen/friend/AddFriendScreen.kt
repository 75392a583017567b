/*
 * Root composable that exposes the given ad config through LocalAdsConfig to the whole add-friend
 * content tree below it.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.renrera.alertness.frozen.friend.AddFriendActivity.Companion.LocalAdsConfig

@Composable
fun AddFriendScreen(config: BottomNativePage,activity: AddFriendActivity) {
    CompositionLocalProvider(LocalAdsConfig provides config) {
        AddFriendContent(activity)
    }

}
