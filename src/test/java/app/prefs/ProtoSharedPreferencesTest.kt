/*
 * Checks the preference store two ways: a value written to page "common" is read back, reported to
 * a key listener and found again by a fresh page over the same store, and a preset time interval
 * stays due until it is marked.
 */
package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenralix.mpsp.nano.PreferenceProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import prefs.PreferenceStoreFactory
import prefs.getPreferenceStoreFactory

@RunWith(AndroidJUnit4::class)
class ProtoSharedPreferencesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun writtenValueIsReadBackNotifiedAndKept() {
        val changed = ArrayList<String?>()
        // The listener, the writer and the reader each reach page "common" through a different
        // factory entry point; the test expects all three to act on the same page.
        getPreferenceStoreFactory(context).named("common").registerListener("key_a") { _, key -> changed += key }
        assertTrue(PreferenceStoreFactory.of(context).get("common").edit().putInt("key_a", 7).commit())
        assertEquals(7, PreferenceStoreFactory.getInstance(context).getPreferences("common").getInt("key_a", 0))
        // The main looper is idled before the listener is checked, so a notice posted there has
        // run.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("key_a"), changed)
        // A new page over the same file (as after a restart) reads the stored value.
        val store = PreferenceStoreFactory.get(context)
        assertEquals(7, ProtoSharedPreferences(store, "common", emptyMap()).getInt("key_a", 0))
    }

    @Test
    fun presetIntervalIsDueUntilMarked() {
        val interval = PreferenceProto.TimeInterval()
        interval.interval = 60_000L
        interval.firstOccur = System.currentTimeMillis() - 1_000L
        val item = PreferenceProto.PreferenceItem()
        item.page = "page_ads_control"
        item.key = "home_interval"
        item.valueType = 31
        item.setTimeIntervalValue(interval)
        val storage = PreferenceProto.PreferenceStorage()
        storage.version = 3L
        storage.list = arrayOf(item)
        val store = PreferenceStoreFactory.get(context)
        store.saveStorage(storage)
        val page = store.getStore("page_ads_control")
        assertTrue(page.getInterval("home_interval")!!.hasElapsed())
        // markInterval takes effect on commit; with a 60,000 ms interval the check moments later
        // is not elapsed.
        page.edit().markInterval("home_interval").commit()
        assertFalse(page.getInterval("home_interval")!!.hasElapsed())
    }
}
