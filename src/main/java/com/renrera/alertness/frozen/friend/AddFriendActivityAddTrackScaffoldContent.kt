/*
 * Builds the add-friend screen as a column. The activity's AddFriendView sits in a Box that takes
 * all the height left over, and a native ad sits below it. LoadingDialog follows the column and
 * shows while the view model's loading flag is set.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import com.renrera.alertness.frozen.ads.compose.ExpressAdViewScaffold
import com.renrera.alertness.frozen.ads.compose.rememberExpressAds
import com.renrera.alertness.frozen.dialog.LoadingDialog

@Composable
internal fun AddTrackScaffoldInner(
    vm: AddTrackingViewModel,
    activity: AddFriendActivity,
) {
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            activity.AddFriendView()
        }
        // aspectRatio is width over height, so a 360 dp wide ad is 270 dp tall. Because the Box
        // above has weight(1f), it is measured after the ad and fills whatever height remains.
        ExpressAdViewScaffold(
            rememberExpressAds(AddFriendActivity.LocalAdsConfig.current.bottomNativePageName),
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.3333334f),
            LambdaAddFriendActivity1,
        )
    }
    LoadingDialog(vm.loading)
}
