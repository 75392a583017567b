/*
 * Follows one TopOn interstitial from load to dismissal and checks the order in which its events
 * arrive. AdsManager gets a single page "p" with one placement and a listener that passes every
 * load request at once; the loaded ActivityAd gets an AdCallback, is shown, and its ad screen is
 * built, finished and destroyed under Robolectric. The callback and the manager's listener both
 * append to events, so one list records the order across them.
 */
package app.topon

import adapi.AdListener
import ads.ActivityAd
import ads.controller.AdPriceInfo
import ads.controller.AdsManager
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.MideVexListener
import com.zenralix.midevex.loader.AdsHolder
import com.zenralix.midevex.proto.nano.MideVexProto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AdScreen
import v5.AdCallback

@RunWith(AndroidJUnit4::class)
class TopOnInterstitialAdTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun sdkEventsReachTheAdCallbackAndTheManagerListeners() {
        AdsManager.registerAdapter(MideVex.AdsProvider.TOPON) { TopOnAdapter2(it) }
        val manager = AdsManager(app)
        manager.setConfiguration(MideVexProto.AdsConfiguration().apply {
            providers = arrayOf(MideVexProto.AdsProviderParams().apply {
                provider = MideVex.AdsProvider.TOPON.value; appId = "a"; topOn = MideVexProto.TopOnProviderParams().apply { appKey = "k" }
            })
            pages = arrayOf(MideVexProto.AdsPage().apply {
                name = "p"
                placements = arrayOf(MideVexProto.AdsPlacement().apply {
                    base = MideVexProto.PlacementBase().apply { placementId = "unit"; provider = MideVex.AdsProvider.TOPON.value }
                    interstitialExpress = MideVexProto.InterstitialExpressParams()
                })
            })
        })
        manager.listeners.add(object : MideVexListener {
            override fun onClicked(ads: MideVex) { events += "manager: shown" }
            override fun onAdsRendered(ads: MideVex, priceInfo: AdPriceInfo) { events += "manager: paid" }
            override fun onShown(ads: MideVex, params: Map<String, Any>?) {}
            override fun onDismissed() {}
            // Calling onSuccess right away lets the load pass the manager's load request check.
            override fun onLoadRequested(callback: MideVexListener.AdsLoadCallback) = callback.onSuccess()
        })
        var ad: ActivityAd? = null
        val loader = manager.createLoader<ActivityAd>("p", MideVex.AdsApiStyle.STANDALONE_ADS)
        loader.setListener(object : AdListener<ActivityAd> {
            // The loaded ad is kept here; if this is not called during idle, ad!! below fails.
            override fun onLoaded(holder: AdsHolder<ActivityAd>) { ad = holder.get() }
            override fun onFailed() {}
        })
        loader.load()
        idle()
        ad!!.setEventListener(object : AdCallback {
            override fun onAdShow() { events += "shown" }
            override fun onAdDismiss(ads: MideVex) { events += "dismissed" }
        })
        ad!!.show(Robolectric.buildActivity(Activity::class.java).setup().get())
        // show starts the ad screen as an activity; it is built from that started intent so its
        // lifecycle can be driven by hand.
        val screen = Robolectric.buildActivity(AdScreen::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.get().finish()
        screen.destroy()
        // Idling after destroy lets posted events, such as the dismissal, reach the list.
        idle()
        // Expected: the callback's show, then the entries from the listener's onClicked and
        // onAdsRendered, then the callback's dismiss.
        assertEquals(listOf("shown", "manager: shown", "manager: paid", "dismissed"), events)
    }
}
