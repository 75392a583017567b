/*
 * Runs App.dispatch and checks what it leaves behind: default presets written only on a first
 * start, the app-environment filter set from stored bits against a mask, and the language used on
 * the next start.
 */
package com.renrera.alertness.frozen

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.guide.GuidePreferences
import com.renrera.alertness.frozen.guide.LocaleUtils
import com.renrera.alertness.frozen.recall.AppEnvFilterState
import com.zenralix.midevex.proto.nano.MideVexProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import prefs.PreferenceStoreFactory
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val store = PreferenceStoreFactory.get(app)

    @Test
    fun firstStartWritesDefaultsOnce() {
        // a first start: no presets file yet (the sandbox keeps files between tests)
        store.file.delete()
        // Zeroing loadedStamp and clearing defaultsWritten make the store look unloaded, so this
        // start must write defaults again.
        store.loadedStamp = 0
        store.defaultsWritten = false
        app.dispatch(1, app, app.packageName)
        assertTrue(store.defaultsWritten)
        val ads = MideVexProto.AdsConfiguration.parseFrom(store.get("page_ads_configuration").getBytes("key_ads_configuration"))
        assertTrue(ads.pages.any { it.name == "splash_standalone" })
        // Passing true as the default means a false result can only come from a stored value.
        assertFalse(store.get("page_ads_control").getBoolean("key_disable", true))
        store.defaultsWritten = false
        app.dispatch(1, app, app.packageName)
        // The presets file now exists, so a second start leaves defaultsWritten false.
        assertFalse(store.defaultsWritten)
    }

    @Test
    fun appEnvFilterOffWhenStoredBitsOverlapMask() {
        store.get("page_recall").edit().putInt("key_fsi_app_env_filter", 4).commit()
        // Stored 4 and mask 6 share the bit 4, so the filter is off; against mask 2 they share no
        // bit, so it is on.
        app.dispatch(4, 6)
        assertFalse(AppEnvFilterState.appEnvFilterEnabled)
        app.dispatch(4, 2)
        assertTrue(AppEnvFilterState.appEnvFilterEnabled)
    }

    @Test
    fun chosenLanguageIsUsedOnNextStartUnlessItIsTheSystems() {
        val system = LocaleUtils.systemLocale()
        val french = Locale("fr", "CA")
        LocaleUtils.setLocale(app, french, true)
        LocaleUtils.setLocale(app, system, false)
        // The call with true decides the next start; the call with false after it does not change
        // that choice.
        assertEquals(french, localeOnNextStart())
        LocaleUtils.setLocale(app, system, true)
        LocaleUtils.setLocale(app, french, false)
        assertEquals(system, localeOnNextStart())
        LocaleUtils.setLocale(app, system, false)
    }

    private fun localeOnNextStart(): Locale {
        GuidePreferences.language = null
        GuidePreferences.country = null
        app.dispatch(1, app, app.packageName)
        return LocaleUtils.appContext.resources.configuration.locales[0]
    }
}
