/*
 * Shows a scrollable page of six nearby-place cards, in two rows of three with an express ad slot
 * between the rows, and opens a Maps search when a card is tapped. In onCreate the activity sets
 * currentLatLng, either at once from the location manager's last fix or later from its location
 * flow. It then provides an ad config through LocalAdsConfig before composing NearbyPage, which
 * stacks TitleBar over Content. Each Item's click handler reads currentLatLng when the tap
 * happens, so it always uses the newest stored coordinates without needing a recomposition.
 */
package com.renrera.alertness.frozen.nearby

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import analytics.EventLogger
import backpress.BackPressHelper
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.ExpressAdViewScaffold
import com.renrera.alertness.frozen.ads.compose.rememberExpressAds
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

class NearbyPlacesActivity : ComponentActivity() {

    var currentLatLng = LatLng(0.0, 0.0)

    @Composable
    fun NearbyPage() {
        NormalTheme {
            // Sets NoRippleIndication as the click indication for every clickable below, including
            // the back arrow and all six cards.
            CompositionLocalProvider(
                LocalIndication provides NoRippleIndication
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    TitleBar()
                    Content()
                }
            }
        }
    }

    @Composable
    fun TitleBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        // Sends the tap through the back dispatcher rather than calling finish(),
                        // so callbacks registered on the dispatcher see it just as they see a
                        // system back press.
                        this@NearbyPlacesActivity.onBackPressedDispatcher.onBackPressed()
                    }
            )
            Text(
                text = stringResource(id = R.string.poi),
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    @Composable
    fun Content() {
        val scrollState = rememberScrollState()
        // Reads the config that onCreate provides; the companion's default applies only if the
        // page is composed outside that provider.
        val adsConfig = LocalAdsConfig.current
        val adState = rememberExpressAds(adsConfig.centerNativeAds)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            CardTitle(stringResource(id = R.string.over_viewing_business))
            // With IntrinsicSize.Max the row takes the height of its tallest card, and each Item
            // fills that height, so cards whose labels wrap to different line counts still end up
            // the same height.
            Row(
                modifier = Modifier.padding(top = 12.dp).height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) on all three cards splits the width left after the two 12dp spacers
                // into equal thirds.
                Item(
                    imgResId = R.drawable.img_around_gas,
                    contentResId = R.string.fuel_refuel,
                    bgColor = Color(0xFFD7E3FF),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Item(
                    imgResId = R.drawable.img_around_wc,
                    contentResId = R.string.toilets,
                    bgColor = Color(0xFFFFEEF1),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Item(
                    imgResId = R.drawable.img_around_parking,
                    contentResId = R.string.parking,
                    bgColor = Color(0xFFCFFDFA),
                    modifier = Modifier.weight(1f)
                )
            }

            // ads
            ExpressAdViewScaffold(
                expressAds = adState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 16.dp)
                    .aspectRatio(1.3333334F),
                loadingContent = nearbyPlacesLambda
            )

            CardTitle(stringResource(id = R.string.other_business), Modifier.padding(top = 15.dp))
            Row(
                modifier = Modifier.padding(top = 12.dp).height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start
            ) {
                Item(
                    imgResId = R.drawable.img_around_home,
                    contentResId = R.string.restaurant,
                    bgColor = Color(0xFFE6F5FF),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Item(
                    imgResId = R.drawable.img_around_bed,
                    contentResId = R.string.hotel,
                    bgColor = Color(0xFFD0FAE0),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Item(
                    imgResId = R.drawable.img_around_rv,
                    contentResId = R.string.rv_park,
                    bgColor = Color(0xFFE2CCFF),
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    @Composable
    fun CardTitle(content: String, modifier: Modifier = Modifier) {
        // Puts the heading in a Row so a caller's modifier, such as the top padding before the
        // second section, applies around the text.
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = content, color = ThemeColors.Black60,
                style = TextStyle(fontSize = 16.sp)
            )
        }
    }

    @Composable
    fun Item(
        @DrawableRes imgResId: Int,
        @StringRes contentResId: Int,
        bgColor: Color,
        modifier: Modifier = Modifier,
        @StringRes poiKeyResId: Int = contentResId
    ) {
        // Resolves the search term during composition because stringResource cannot be called
        // inside the click lambda; by default it is the same string the card shows as its label.
        val poiKey = stringResource(id = poiKeyResId)
        // The caller's modifier comes first, so the row's weight is applied before this Box fills
        // the height and becomes clickable.
        Box(modifier = modifier.then(Modifier.fillMaxWidth().fillMaxHeight().clickable(onClick = {
            EventLogger.logEvent(null, "event_nearby_places_search_click")
            val lat = currentLatLng.latitude
            val lon = currentLatLng.longitude
            try {
                // The label goes into the path as it is, with the coordinates read at tap time; a
                // label "Parking" at 1.5,2.5 gives ".../search/Parking/@1.5,2.5,16z/...".
                val uri = Uri.parse("https://www.google.com/maps/search/${poiKey}" +
                        "/@${lat},${lon},16z/data=!3m1!4b1")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Pins the intent to the Maps app. If that app is absent, the intent is sent again
                // without the pin so any other handler, such as a browser, can open the link.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                try {
                    this@NearbyPlacesActivity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Clearing the component turns the pinned intent back into an implicit
                    // ACTION_VIEW, so the retry is resolved against any app that handles the link.
                    intent.component = null
                    this@NearbyPlacesActivity.startActivity(intent)
                }
            } catch (e: Exception) {  }
        }))) {
            // The 16dp top padding makes the coloured rounded background start below the card's
            // top edge, so the image drawn over it sticks out above the background.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 16.dp)
                .background(bgColor, RoundedCornerShape(12.dp)))
            // Declared after the Spacer, so the Box draws the image and label on top of the
            // background.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = imgResId), contentDescription = null)
                Text(
                    text = stringResource(id = contentResId),
                    modifier = Modifier.padding(horizontal = 12.dp).padding(top = 6.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                    ).withMediumSansSerif
                )
                // Adds bottom space inside the background so the label does not sit on its lower
                // edge.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

    }

    companion object {
        /**
         * Static local: the value is set once in onCreate and is not expected to change, so a
         * change would recompose everything inside the provider.
         */
        val LocalAdsConfig = staticCompositionLocalOf { AdInner("") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = LocationManager.getInstance()
        val lastLocateInfo = manager.lastInfo
        // With no last fix, collects the flow until the activity's lifecycle ends; each non-null
        // emission replaces the coordinates and null emissions are ignored. With a last fix, the
        // value is taken once and the flow is not collected.
        if (lastLocateInfo == null) {
            lifecycleScope.launch {
                manager.locationFlow.collect {
                    if (it != null) {
                        this@NearbyPlacesActivity.currentLatLng = LatLng(it.lat, it.lon)
                    }
                }
            }
        } else {
            this.currentLatLng = LatLng(lastLocateInfo.lat, lastLocateInfo.lon)
        }
        BackPressHelper.addBackCallback(this)

        // Builds the ad key from the activity prefix plus a fixed suffix; it must exist before
        // setContent because the provider below captures it.
        val exKey = """${this.getActivityPrefix()}nearby_places_page_native_express"""
        val config = AdInner(exKey)
        setContent {
            CompositionLocalProvider(LocalAdsConfig provides config) {
                NearbyPage()
            }
        }
        // Logged after setContent, so a show event is recorded on every onCreate, including one
        // after a configuration change recreates the activity.
        EventLogger.logEvent(null, "event_nearby_places_page_show")
    }

}
