/*
 * Runs a waterfall loader over configured ad placements under Robolectric and checks what its
 * listener hears. Each call to load builds a new AdsManager whose one page "p" holds the given
 * placements in order. It registers adapter factories for TopOn and for a silent Unity network,
 * starts the load, then advances the main looper so posted callbacks and timeouts run. The helper
 * reports whether the listener answered at all and which ad it got. The tests cover a failing
 * first placement, every placement failing, and a timeout.
 */
package com.zenralix.midevex.loader

import adapi.AdListener
import ads.ActivityAd
import ads.controller.AdAdapter
import ads.controller.AdsManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.topon.TopOnAdapter2
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.proto.nano.MideVexProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class WaterfallAdsLoaderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A network that takes every request and never answers. */
    private class SilentAdapter(m: AdsManager) : AdAdapter(m) {
        override fun getProvider() = MideVex.AdsProvider.UNITY
        // The request is accepted but the callback is never called, so the loader hears nothing
        // back from this network and can only move on when the placement times out.
        override fun loadAd(t: MideVex.AdsType, p: AdsRequestParams<*>, pl: MideVexProto.AdsPlacement, i: Int, c: WaterfallAdsLoader.Callback) = true
        override fun handleActivityResult(intent: Intent) = false
        override fun showAd(activity: Activity) = false
    }

    private fun placement(provider: MideVex.AdsProvider, id: String, timeout: Int = 0) = MideVexProto.AdsPlacement().apply {
        base = MideVexProto.PlacementBase().apply { placementId = id; this.provider = provider.value; timeOutMS = timeout }
        interstitialExpress = MideVexProto.InterstitialExpressParams()
    }

    /** Loads page "p" made of [placements] and returns what the listener got: the ad, or null on failure. */
    private fun load(vararg placements: MideVexProto.AdsPlacement, wait: Duration = Duration.ZERO): Pair<Boolean, MideVex?> {
        AdsManager.registerAdapter(MideVex.AdsProvider.TOPON) { TopOnAdapter2(it) }
        AdsManager.registerAdapter(MideVex.AdsProvider.UNITY) { SilentAdapter(it) }
        val manager = AdsManager(app)
        manager.setConfiguration(MideVexProto.AdsConfiguration().apply {
            providers = arrayOf(
                MideVexProto.AdsProviderParams().apply { provider = MideVex.AdsProvider.TOPON.value; appId = "a"; topOn = MideVexProto.TopOnProviderParams().apply { appKey = "k" } },
                MideVexProto.AdsProviderParams().apply { provider = MideVex.AdsProvider.UNITY.value })
            pages = arrayOf(MideVexProto.AdsPage().apply { name = "p"; this.placements = placements })
        })
        var answered = false
        var ad: MideVex? = null
        val loader = manager.createLoader<ActivityAd>("p", MideVex.AdsApiStyle.STANDALONE_ADS)
        loader.setListener(object : AdListener<ActivityAd> {
            override fun onLoaded(holder: AdsHolder<ActivityAd>) { answered = true; ad = holder.get() }
            override fun onFailed() { answered = true }
        })
        loader.load()
        // idleFor moves the fake clock forward by wait and runs what came due, then idle runs what
        // that posted; a 4,000 ms wait leaves a 5,000 ms timeout pending, while 5,001 ms passes
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(wait)
        shadowOf(Looper.getMainLooper()).idle()
        return answered to ad
    }

    @Test fun firstFailsSecondServes() {
        // The first placement has an empty id and must fail for "second" to be the ad served.
        val (answered, ad) = load(placement(MideVex.AdsProvider.TOPON, ""), placement(MideVex.AdsProvider.TOPON, "second"))
        assertTrue(answered)
        assertEquals("second", ad!!.placementId)
        assertEquals(MideVex.AdsProvider.TOPON, ad!!.provider)
    }

    @Test fun allFail() {
        // The second placement names ADMOB, which has no adapter registered here, so the test
        // expects onFailed and no ad.
        val (answered, ad) = load(placement(MideVex.AdsProvider.TOPON, ""), placement(MideVex.AdsProvider.ADMOB, "no adapter"))
        assertTrue(answered)
        assertNull(ad)
    }

    @Test fun timeOutPassesToTheNextThenFails() {
        // After 4,000 ms of a 5,000 ms timeout, the listener has not answered yet.
        val (early, _) = load(placement(MideVex.AdsProvider.UNITY, "silent", timeout = 5_000), wait = Duration.ofMillis(4_000))
        assertEquals(false, early)
        // Past the timeout the silent placement is dropped, and with no later placement the load
        // fails.
        val (answered, ad) = load(placement(MideVex.AdsProvider.UNITY, "silent", timeout = 5_000), wait = Duration.ofMillis(5_001))
        assertTrue(answered)
        assertNull(ad)
    }
}
