/*
 * Checks the page_ads_control presets that decide whether PageAds.loadAndShow opens an ad for page
 * "home". Each test builds the same TopOn interstitial setup and saves one preset item, then
 * counts the ad screens the call starts: a disable flag or a blacklist entry gives none, and a
 * page interval lets one ad through and holds back the next.
 */
package app.ads.config

import ads.controller.AdsManager
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.topon.TopOnAdapter2
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.proto.nano.MideVexProto
import com.zenralix.mpsp.nano.PreferenceProto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStoreFactory

@RunWith(AndroidJUnit4::class)
class PageAdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Page "home" serves a TopOn interstitial; the store's page_ads_control presets are [presets]. */
    private fun setUp(vararg presets: PreferenceProto.PreferenceItem) {
        AdsManager.registerAdapter(MideVex.AdsProvider.TOPON) { TopOnAdapter2(it) }
        AdsManager(app).setConfiguration(MideVexProto.AdsConfiguration().apply {
            providers = arrayOf(MideVexProto.AdsProviderParams().apply {
                provider = MideVex.AdsProvider.TOPON.value; appId = "a"; topOn = MideVexProto.TopOnProviderParams().apply { appKey = "k" }
            })
            pages = arrayOf(MideVexProto.AdsPage().apply {
                name = "home"
                placements = arrayOf(MideVexProto.AdsPlacement().apply {
                    base = MideVexProto.PlacementBase().apply { placementId = "unit"; provider = MideVex.AdsProvider.TOPON.value }
                    interstitialExpress = MideVexProto.InterstitialExpressParams()
                })
            })
        })
        // Saves a storage of version 2 that holds only the items the test passes, so each test
        // sees its own presets.
        PreferenceStoreFactory.get(app).saveStorage(PreferenceProto.PreferenceStorage().apply { version = 2; list = arrayOf(*presets) })
    }

    /**
     * Every item is filed under page_ads_control; the block sets its typed value after the key and
     * type are in place.
     */
    private fun item(key: String, type: Int, set: PreferenceProto.PreferenceItem.() -> Unit) =
        PreferenceProto.PreferenceItem().apply { page = "page_ads_control"; this.key = key; valueType = type; set() }

    /** Runs loadAndShow for "home" and returns how many ad screens it opened. */
    private fun adsShown(): Int {
        PageAds.loadAndShow(activity, "home", {}, null)
        // The main looper is idled first so that work loadAndShow posted has run before started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle()
        var screens = 0
        // Each nextStartedActivity call takes one started intent off the shadow's list, so the
        // loop counts them until none is left.
        while (shadowOf(app).nextStartedActivity != null) screens++
        return screens
    }

    @Test fun disabledPagesShowNoAd() {
        setUp(item("key_disable", 11) { setBoolValue(true) })
        assertEquals(0, adsShown())
    }

    @Test fun blacklistedPageShowsNoAd() {
        setUp(item("key_ads", 32) { setStringArrayValue(PreferenceProto.StringArray().apply { value = arrayOf("home") }) })
        assertEquals(0, adsShown())
    }

    @Test fun nextAdWaitsForThePageInterval() {
        // The interval is 60,000 ms and first occurred 1,000 ms ago, so the first call is due and
        // shows one ad; the second comes well within 60 s and shows none.
        setUp(item("home_interval", 31) {
            setTimeIntervalValue(PreferenceProto.TimeInterval().apply { interval = 60_000; firstOccur = System.currentTimeMillis() - 1_000 })
        })
        assertEquals(1, adsShown())
        assertEquals(0, adsShown())
    }
}
