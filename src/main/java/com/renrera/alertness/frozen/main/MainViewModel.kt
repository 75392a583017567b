/*
 * Holds the main screen's Compose state: three mutable flags, a set of fixed home and me cards,
 * and a helper that puts a full-page ad in front of a follow-up action. The card values never
 * change after construction. showStandaloneAds first checks PageAds and whether the activity is
 * alive. If either check fails, it calls the completion at once. Otherwise it raises adLoading and
 * asks PageAds to load and show the ad. After the first callback, it waits on the main looper
 * until about one second has passed since the request, then clears adLoading and calls the
 * completion.
 */
package com.renrera.alertness.frozen.main

import app.ads.config.PageAds
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.renrera.alertness.frozen.R
import com.zenralix.matrix.SystemInfo
import kotlin.math.abs

class MainViewModel : ViewModel() {

    data class MainNavItem(
        @param:StringRes val contentResId: Int,
        @param:DrawableRes val selectedDrawableResId: Int,
        @param:DrawableRes val normalDrawableResId: Int,
        val clickTrackEvent: String,
        val pageShowTrackEvent: String,
    )

    data class HomeCardItem1(
        @param:StringRes val titleResId: Int,
        @param:StringRes val desResId: Int,
        @param:DrawableRes val bgResId: Int,
        @param:DrawableRes val iconResId: Int,
    )

    data class HomeCardItem2(
        @param:StringRes val titleResId: Int,
        @param:StringRes val desResId: Int,
        @param:DrawableRes val iconResId: Int,
        val color: Color,
    )

    /**
     * Wraps a fixed card as Compose State: value always returns the same item, so reading it never
     * triggers a recomposition by itself.
     */
    class HomeCardItem1State(val item: HomeCardItem1) : State<HomeCardItem1> {
        override val value: HomeCardItem1
            get() = item
    }

    /**
     * Same constant State wrapper as HomeCardItem1State, for the card type that carries a tint
     * color instead of a background drawable.
     */
    class HomeCardItem2State(val item: HomeCardItem2) : State<HomeCardItem2> {
        override val value: HomeCardItem2
            get() = item
    }

    data class MeCardItem(
        @param:StringRes val titleResId: Int,
        @param:DrawableRes val iconResId: Int,
        val bgColor: Color,
    )

    /**
     * True from the moment showStandaloneAds starts an ad request until its delayed block runs;
     * composables that read it recompose on each write.
     */
    val adLoading = mutableStateOf(false)

    val dialogVisible = mutableStateOf(false)

    val navVisible = mutableStateOf(false)

    val homeCardOne = HomeCardItem1State(
        HomeCardItem1(
            titleResId = R.string.main_home_card_one_title,
            desResId = R.string.main_home_card_one_des,
            iconResId = R.drawable.main_home_card_one_icon,
            bgResId = R.drawable.main_home_card_one_bg,
        )
    )

    val homeCardTwo = HomeCardItem1State(
        HomeCardItem1(
            titleResId = R.string.main_home_card_two_title,
            desResId = R.string.main_home_card_two_des,
            iconResId = R.drawable.main_home_card_two_icon,
            bgResId = R.drawable.main_home_card_two_bg,
        )
    )

    val homeCardThree = HomeCardItem1State(
        HomeCardItem1(
            titleResId = R.string.main_home_card_three_title,
            desResId = R.string.main_home_card_three_des,
            iconResId = R.drawable.main_home_card_three_icon,
            bgResId = R.drawable.main_home_card_three_bg,
        )
    )

    /**
     * The four HomeCardItem2 cards take ARGB hex colors; meCardOne and meCardTwo reuse the first
     * two of these values.
     */
    val homeCardFour = HomeCardItem2State(
        HomeCardItem2(
            titleResId = R.string.main_home_card_four_title,
            desResId = R.string.main_home_card_four_des,
            iconResId = R.drawable.main_home_card_four_icon,
            color = Color(0xffeaf0fe)
        )
    )

    val homeCardFive = HomeCardItem2State(
        HomeCardItem2(
            titleResId = R.string.main_home_card_five_title,
            desResId = R.string.main_home_card_five_des,
            iconResId = R.drawable.main_home_card_five_icon,
            color = Color(0xffcffdfa)
        )
    )

    val homeCardSix = HomeCardItem2State(
        HomeCardItem2(
            titleResId = R.string.main_home_card_six_title,
            desResId = R.string.main_home_card_six_des,
            iconResId = R.drawable.main_home_card_six_icon,
            color = Color(0xffffeef1)
        )
    )

    val homeCardSeven = HomeCardItem2State(
        HomeCardItem2(
            titleResId = R.string.main_home_card_seven_title,
            desResId = R.string.main_home_card_seven_des,
            iconResId = R.drawable.main_home_card_seven_icon,
            color = Color(0xffe6f5ff)
        )
    )

    val meCardOne = MeCardItem(
        titleResId = R.string.main_me_card_one_title,
        iconResId = R.drawable.main_me_card_one_icon,
        bgColor = Color(0xffeaf0fe)
    )

    val meCardTwo = MeCardItem(
        titleResId = R.string.main_me_card_two_title,
        iconResId = R.drawable.main_me_card_two_icon,
        bgColor = Color(0xffcffdfa)
    )

    /**
     * Cards three to seven of the me section share a transparent background, unlike the first two.
     */
    val meCardThree = MeCardItem(
        titleResId = R.string.main_me_card_three_title,
        iconResId = R.drawable.main_me_card_three_icon,
        bgColor = Color.Transparent
    )

    val meCardFour = MeCardItem(
        titleResId = R.string.main_me_card_four_title,
        iconResId = R.drawable.main_me_card_four_icon,
        bgColor = Color.Transparent
    )

    val meCardFive = MeCardItem(
        titleResId = R.string.main_me_card_five_title,
        iconResId = R.drawable.main_me_card_five_icon,
        bgColor = Color.Transparent
    )

    val meCardSix = MeCardItem(
        titleResId = R.string.main_me_card_six_title,
        iconResId = R.drawable.main_me_card_six_icon,
        bgColor = Color.Transparent
    )

    val meCardSeven = MeCardItem(
        titleResId = R.string.main_me_card_seven_title,
        iconResId = R.drawable.main_me_card_seven_icon,
        bgColor = Color.Transparent
    )

    /**
     * Bound to the main looper, so the delayed block that resets adLoading and calls completeCall
     * runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun showStandaloneAds(activity: Activity, pageName: String, completeCall: () -> Unit) {
        // Calls completeCall immediately when PageAds rejects the page or the activity is no
        // longer alive, so in those cases the caller proceeds without an ad and adLoading is never
        // touched.
        if (!PageAds.isPageAdAllowed(pageName) || !SystemInfo.isActivityAlive(activity)) {
            completeCall()
        } else {
            val loadingStart = System.currentTimeMillis()
            adLoading.value = true
            // completeCall is tied only to the first callback passed here; the second callback has
            // an empty body.
            PageAds.loadAndShow(activity, pageName, {
                // Keep the loading state up for at least one second in total.
                mainHandler.postDelayed({
                    adLoading.value = false
                    completeCall()
                }, 1000 - abs(System.currentTimeMillis() - loadingStart))
            }, {
            })
        }
    }


}
