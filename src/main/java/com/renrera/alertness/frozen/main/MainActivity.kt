/*
 * Builds the activity's Compose UI: a two-page horizontal pager (a home page of feature cards and
 * a page of settings tiles and rows) above a bottom navigation bar, with a back-button quit
 * dialog, a rating dialog and an ad-loading dialog layered on top. State comes from a
 * MainViewModel reached through LocalViewModel, and the activity through LocalActivity; both must
 * be provided above these composables, because reading either without a provider throws. Clicks
 * are handed to small click objects, which are built with the activity, context or view model and
 * invoked at once. ContentScaffold pairs the pager with a bottom bar whose list order decides
 * which page each item selects.
 */
package com.renrera.alertness.frozen.main

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.dialog.AdLoadingDialog
import com.renrera.alertness.frozen.main.dialog.showHomeQuitDialog
import com.renrera.alertness.frozen.main.rating.RatingDialog
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.utils.compose.cardBackground
import com.renrera.alertness.frozen.utils.compose.dpToPx
import com.renrera.alertness.frozen.utils.compose.pxToDp
import kotlinx.coroutines.CoroutineScope

/**
 * Hosts the composables as member functions so click handlers can pass this@MainActivity; onCreate
 * is the only lifecycle override.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Adds the "main_" prefix used for analytics event names, e.g.
         * "share_app".prefixWithMain() gives "main_share_app".
         */
        fun String.prefixWithMain(): String = "main_$this"

        /**
         * The extension above and this function would both compile to prefixWithMain(String) on
         * the companion, so the JVM name is changed to avoid the signature clash; Java callers use
         * prefixNameWithMain.
         */
        @JvmName("prefixNameWithMain")
        fun prefixWithMain(name: String): String = name.prefixWithMain()

        /**
         * staticCompositionLocalOf suits a value set once: changing it recomposes the whole
         * provided subtree instead of tracking each reader. With no provider, the default factory
         * throws, with the class name in the message.
         */
        val LocalViewModel = staticCompositionLocalOf<MainViewModel> { error(MainViewModel::class.java.name + ":${R.string.app_name}") }

        /**
         * Same pattern for the activity; BackInterceptDialog reads it to reach the back dispatcher
         * and to finish.
         */
        val LocalActivity = staticCompositionLocalOf<MainActivity> { error(MainActivity::class.java.name + ":${R.string.app_name}") }
    }

    /**
     * Puts the pager and the dialogs in one Box, so each dialog is drawn above ContentScaffold
     * when shown.
     */
    @Composable
    fun MainScaffold() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val myViewModel = LocalViewModel.current
            ContentScaffold()
            // The back handler and the quit dialog are composed only outside previews.
            if (!LocalInspectionMode.current) {
                BackInterceptDialog()
            }
            RatingDialog(forcedDisplay = LocalViewModel.current.dialogVisible)
            // remember keeps the state object taken from the view model on first composition;
            // reading .value below subscribes, so the dialog follows later writes to that same
            // state.
            val state = remember { myViewModel.adLoading }
            AdLoadingDialog(isShow = state.value)
        }
    }

    /**
     * Home page: a fixed 48dp title bar over a scrolling column of three full-width cards and two
     * rows of paired half-width cards.
     */
    @Composable
    fun Page1() {
        val myViewModel = LocalViewModel.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.home),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    style = TextStyle(
                        color = ThemeColors.Black80,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            val scrollState = rememberScrollState()
            // In previews the list is scrolled to its end once, so the lower cards show;
            // ScrollState keeps the value within its range, so the large target lands at the
            // bottom.
            if (LocalInspectionMode.current) {
                LaunchedEffect(key1 = 1000) {
                    scrollState.scrollTo(1000000)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top
            ) {
                // Each card opens its feature through its click class, which logs the click and, where it asks for
                // one, shows a standalone ad first. Matched by title: real-time location, find phone, share secure
                // code, tracked friends, alert areas, alert history, nearby places.
                HomeCard(item = remember { myViewModel.homeCardOne }.value) {
                    OpenRealTimeMap(this@MainActivity, myViewModel)()
                }
                HomeCard(item = remember { myViewModel.homeCardTwo }.value) {
                    OpenPhoneFinder(this@MainActivity, myViewModel)()
                }
                HomeCard(item = remember { myViewModel.homeCardThree }.value) {
                    ShareSecureCode(this@MainActivity, myViewModel)()
                }

                // IntrinsicSize.Max makes the row as tall as its taller card, and each HomeCard2
                // fills that height, so the two cards of a pair line up even when one text wraps
                // more.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Here the item itself is remembered, not a state, so it is taken once on
                    // first composition and not re-read from the view model afterwards.
                    HomeCard2(item2 = remember { myViewModel.homeCardFour.item }, rowScope = this) {
                        ShowTrackedUsers(this@MainActivity, myViewModel)()
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    HomeCard2(item2 = remember { myViewModel.homeCardFive.item }, rowScope = this) {
                        ShowLocationAlerts(this@MainActivity, myViewModel)()
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start
                ) {
                    HomeCard2(item2 = remember { myViewModel.homeCardSix.item }, rowScope = this) {
                        ShowAlertHistory(this@MainActivity, myViewModel)()
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    HomeCard2(item2 = remember { myViewModel.homeCardSeven.item }, rowScope = this) {
                        MainActivityPage1NearbyClick(this@MainActivity, myViewModel)()
                    }
                }

                // Bottom gap below the last row of cards, inside the scrolling area.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(14.dp)
                )
            }

        }
    }

    /**
     * Second page: a header image and title, two side-by-side tiles, then a list of rows. Each
     * click either logs a prefixed event and then acts, or is handed straight to a click object.
     */
    @Composable
    fun Page2() {
        val myViewModel = LocalViewModel.current
        val inspectionMode = LocalInspectionMode.current
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_me_top),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 56.dp)
                    .size(96.dp)
            )
            Text(
                text = stringResource(id = R.string.me),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    color = ThemeColors.Black80,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 27.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each click first logs a prefixed event through the App's analytics, e.g.
                // "main_me_card_one", then builds and invokes the click object; the cast needs the
                // application object to be App.
                MeCard1(scope = this, item = myViewModel.meCardOne) {
                    (context.applicationContext as App).analytics.log("me_card_one".prefixWithMain())
                    MainActivityPage2LanguageClick(context)()
                }
                Spacer(modifier = Modifier.width(16.dp))
                MeCard1(scope = this, item = myViewModel.meCardTwo) {
                    (context.applicationContext as App).analytics.log("me_card_two".prefixWithMain())
                    // The URL and title are read from resources at click time and passed along
                    // with the context.
                    MainActivityPage2PrivacyClick(
                        context,
                        context.getString(R.string.privacy_policy_url),
                        context.getString(R.string.privacy_policy)
                    )()
                }
            }
            Spacer(modifier = Modifier.height(30.dp))

            // the rating entry is shown right away only in previews
            val visibleState = remember { mutableStateOf(inspectionMode) }
            // The delegate reads visibleState.value, so this composable recomposes when the flag
            // changes.
            val visible by visibleState
            // The app shows the entry only out of review mode (checkRateState).
            LaunchedEffect(key1 = visible) {
                // Keyed on visible, so each change of the flag cancels this coroutine and starts a
                // new one; the MutableState itself is handed over, not its current value, along
                // with the effect's scope.
                MainActivityPage2RateLaunch(visibleState).launchRateCheck(this)
            }
            // While visible is false, which is its starting value outside previews, the rating row
            // takes no space at all.
            if (visible) {
                MeCard2(item = myViewModel.meCardThree) {
                    //评分
                    MainActivityPage2RateClick(myViewModel)()
                }
            }

            MeCard2(item = myViewModel.meCardFour) {
                //分享
                (context.applicationContext as App).analytics.log("share_app".prefixWithMain())
                // Shares with the package name and the literal "Share" as arguments.
                ShareUtils.shareApp(context, context.packageName, "Share")
            }

            // Despite their names these hold resolved strings; stringResource is composable, so
            // they must be read here during composition rather than inside the click lambda.
            val titleResId = stringResource(id = R.string.contact_us)
            val contentResId = stringResource(id = R.string.email_address)
            MeCard2(item = myViewModel.meCardFive) {
                //联系我们
                (context.applicationContext as App).analytics.log("contact_us".prefixWithMain())
                // Passes the package name, the current time in milliseconds as text, a fixed
                // address and the two strings resolved above.
                EmailUtil.sendEmail(
                    context,
                    context.packageName,
                    System.currentTimeMillis().toString(),
                    "support@mail.example",
                    titleResId,
                    contentResId
                )
            }

            // A click object can be passed directly as onClick because it is usable as () -> Unit;
            // a new one is built on each recomposition, and rememberUpdatedState in MeCard2 keeps
            // the latest.
            MeCard2(item = myViewModel.meCardSix, onClick = MainActivityPage2AboutClick(context))

            MeCard2(item = myViewModel.meCardSeven, onClick = MainActivityPage2TutorialClick(context))

            Spacer(modifier = Modifier.height(14.dp))
        }
    }

    /**
     * Takes over the system back button for as long as this composable stays in composition: back
     * opens the quit dialog instead of leaving, and only the dialog's quit action finishes the
     * activity.
     */
    @Composable
    fun BackInterceptDialog() {
        val myViewModel = LocalViewModel.current
        val thisActivity = LocalActivity.current
        val owner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so when it changes the old callback is removed in
        // onDispose before a new one is added; without that step, callbacks would pile up on the
        // dispatcher.
        DisposableEffect(owner) {
            val backPress = thisActivity.onBackPressedDispatcher
            // Enabled from the start; OnBackPressedDispatcher calls the most recently added
            // enabled callback, so this one handles back unless another is added after it.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Only raises the flag; the same state goes to showHomeQuitDialog as isShow,
                    // so repeated back presses just keep it true.
                    myViewModel.navVisible.value = true
                }
            }
            // Added without a lifecycle owner, so removal relies entirely on onDispose below.
            backPress.addCallback(callback)
            onDispose { callback.remove() }
        }
        showHomeQuitDialog(
            activity = thisActivity,
            isShow = myViewModel.navVisible,
            onQuickClick = { thisActivity.finish() }
        )
    }

    /**
     * One tab of the bottom bar: it counts as selected when the pager's current page equals
     * currIndex, which switches both the icon and the label color. Reading currentPage makes it
     * recompose as the pager settles on a new page.
     */
    @Composable
    fun BottomItem(
        currIndex: Int,
        item: MainViewModel.MainNavItem,
        scope: RowScope,
        coroutineScope: CoroutineScope,
        pagerState: PagerState
    ) {
        val isChecked = pagerState.currentPage == currIndex
        val color = if (isChecked) Color(0xFF1C262E) else ThemeColors.Black50
        val resId = if (isChecked) item.selectedDrawableResId else item.normalDrawableResId
        val contentResId = item.contentResId
        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
            }.clickable { BottomItemClick(coroutineScope, item, pagerState, currIndex)() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(id = resId), contentDescription = null)
            Text(
                text = stringResource(id = contentResId),
                color = color,
                fontSize = 10.sp
            )
        }
    }

    /**
     * A pager of two pages sits above a 1dp divider and a 50dp bottom bar. The bar's items are
     * filled by an effect into bottomList, and item i selects page i, so the fill order must match
     * Page1 and Page2.
     */
    @Composable
    fun ContentScaffold(initPageIndex: Int = 0) {
        val myViewModel = LocalViewModel.current
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The lambda fixes the page count at 2; rememberPagerState is saveable, so
            // initPageIndex applies only when there is no saved state.
            val pagerState = rememberPagerState(initialPage = initPageIndex) { 2 }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { index ->
                when (index) {
                    0 -> Page1()
                    1 -> Page2()
                    else -> Unit
                }
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = ThemeColors.Black10
            )
            // Starts empty, so the bar is blank until the effect fills it; because this is a
            // snapshot list, each addition recomposes the Row.
            val bottomList = remember { mutableStateListOf<MainViewModel.MainNavItem>() }
            // This runs again if the lifecycle owner changes; NavItemsFiller clears the list first.
            LaunchedEffect(key1 = LocalLifecycleOwner.current, block = NavItemsFiller(myViewModel, bottomList))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .selectableGroup()
            ) {
                // The list index is passed as currIndex, which ties an item's position in the list
                // to a pager page.
                bottomList.forEachIndexed { index, item ->
                    BottomItem(index, item, this, scope, pagerState)
                }
            }
        }
    }

    /**
     * Large banner card whose height follows from its width. Its padding is chosen after a
     * measurement and stored in state, so the first frame draws with zero padding and a later
     * recomposition applies the padding.
     */
    @Composable
    fun HomeCard(item: MainViewModel.HomeCardItem1, onClick: () -> Unit) {
        val sTopCache = remember { mutableIntStateOf(0) }
        val sBottomCache = remember { mutableIntStateOf(0) }
        val sHorizontalCache = remember { mutableIntStateOf(0) }
        // 16dp in pixels at the current density, e.g. 44 px at density 2.75.
        val local = dpToPx(16.dp)
        val onClick = rememberUpdatedState(newValue = onClick)

        // Order matters: aspectRatio sets the height to the width divided by 2.5294118 before any
        // padding, e.g. 1080 px wide gives about 427 px tall, and onSizeChanged sees that size.
        // The horizontal padding then insets the background from the row edges, and the top and
        // bottom padding after clickable sit inside the background around the content. When the
        // height exceeds 16dp, all three paddings become 16dp; otherwise they are 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.5294118f)
                .onSizeChanged { size ->
                    if (size.height > local) {
                        // Stored as whole pixels and converted back to dp in the padding
                        // modifiers; reading these states in the modifier chain recomposes the
                        // card after each change.
                        sTopCache.intValue = local.toInt()
                        sBottomCache.intValue = local.toInt()
                        sHorizontalCache.intValue = local.toInt()
                    } else {
                        sTopCache.intValue = 0
                        sBottomCache.intValue = 0
                        sHorizontalCache.intValue = 0
                    }
                }
                .padding(horizontal = sHorizontalCache.intValue.pxToDp())
                .cardBackground(resId = item.bgResId)
                .clickable { onClick.value() }
                .padding(top = sTopCache.intValue.pxToDp(), bottom = sBottomCache.intValue.pxToDp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 38dp start inset places the icon inside the card background.
            Image(
                painter = painterResource(id = item.iconResId),
                contentDescription = null,
                modifier = Modifier.padding(start = 38.dp)
            )
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = item.titleResId),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = stringResource(id = item.desResId),
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }

    /**
     * Half-width card for a RowScope: weight(1f) shares the row with its neighbor, and
     * fillMaxHeight takes the row's intrinsic height so paired cards match.
     */
    @Composable
    fun HomeCard2(item2: MainViewModel.HomeCardItem2, rowScope: RowScope, onClick: () -> Unit) {

        // The clickable lambda reads onClick.value at tap time, so the lambda passed in most
        // recently is the one that runs.
        val onClick = rememberUpdatedState(newValue = onClick)
        // clickable comes before background and padding, so the whole rounded area, padding
        // included, reacts to taps.
        Column(
            modifier = with(rowScope) { Modifier.weight(1f) }
                .fillMaxHeight()
                .clickable { onClick.value() }
                .background(item2.color, shape = RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = item2.iconResId), contentDescription = null)
                Text(
                    text = stringResource(id = item2.titleResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp),
                    style = TextStyle(
                        color = ThemeColors.Black80,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Text(
                text = stringResource(id = item2.desResId),
                modifier = Modifier.padding(top = 14.dp),
                style = TextStyle(
                    color = ThemeColors.Black60,
                    fontSize = 12.sp
                )
            )
        }
    }

    /**
     * Tile for a RowScope: a colored 66dp panel drawn 16dp below the top of the Box, with icon and
     * title aligned top center over it, so the icon rises above the panel's top edge. The spacer
     * makes the Box at least 82dp tall.
     */
    @Composable
    fun MeCard1(scope: RowScope, item: MainViewModel.MeCardItem, onClick: () -> Unit) {
        val onClick = rememberUpdatedState(newValue = onClick)
        Box(
            modifier = with(scope) { Modifier.weight(1f) }
                .clickable { onClick.value() },
            contentAlignment = Alignment.TopCenter
        ) {
            Spacer(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(66.dp)
                    .background(item.bgColor, shape = RoundedCornerShape(12.dp))
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = item.iconResId), contentDescription = null)
                Text(
                    text = stringResource(id = item.titleResId),
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = ThemeColors.Black80,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }

    /**
     * Full-width list row of icon, title and right arrow, followed by a faint divider; both are
     * emitted into the caller's Column, so they stack there as two siblings.
     */
    @Composable
    fun MeCard2(item: MainViewModel.MeCardItem, onClick: () -> Unit) {
        val onClick = rememberUpdatedState(newValue = onClick)
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(52.dp)
                .clickable { onClick.value() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = item.iconResId), contentDescription = null)
            // weight(1f) gives the title all the space left between the icon and the arrow, which
            // pushes the arrow to the end.
            Text(
                text = stringResource(id = item.titleResId),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                style = TextStyle(
                    color = ThemeColors.Black80,
                    fontSize = 14.sp
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_me_arrow_right),
                contentDescription = null
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = Color.Black.copy(alpha = 0.05f)
        )
    }


    /**
     * The content is set inside NormalTheme; OnCreateContent is built with the activity and
     * invoked within that composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            NormalTheme {
                OnCreateContent(this)()
            }
        }
    }
}
