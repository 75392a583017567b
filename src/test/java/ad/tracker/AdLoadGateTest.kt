package ad.tracker

import android.content.ContentValues
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zennorel.boost.junkcleaner.tracker.TrackerRegistrar
import com.zenralix.midevex.MideVexListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application

@RunWith(AndroidJUnit4::class)
class AdLoadGateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A row as AdTracker.insertEvent writes it: event 0 a show, 1 a click. */
    private fun record(uuid: String, event: Int, time: Long = System.currentTimeMillis()) {
        app.contentResolver.insert(Uri.parse("content://${app.packageName}.midevex_analytics"), ContentValues().apply {
            put("uuid", uuid); put("adsType", 5); put("price", 0); put("event", event); put("adsProvider", 13); put("timeStamp", time)
        })
    }

    /** What the gate answers for a load: null when it lets it through, else the reason. */
    private fun gate(): String? {
        var answer: String? = "no answer"
        TrackerRegistrar.instance.listener.onLoadRequested(object : MideVexListener.AdsLoadCallback {
            override fun onError(reason: String) { answer = reason }
            override fun onSuccess() { answer = null }
        })
        return answer
    }

    @Test fun dailyShowAndClickLimits() {
        TrackerRegistrar.instance.prefs.edit().putBoolean("enabled", true)
            .putInt("ad_show_limit", 2).putInt("ad_click_limit", 1).apply()
        // One ad shown twice today counts once; yesterday's show does not count.
        record("a", 0); record("a", 0); record("c", 0, System.currentTimeMillis() - 86_400_000L)
        assertEquals(null, gate())
        record("a", 1)
        assertEquals("ad click count exceeds limit", gate())
        record("b", 0)
        assertEquals("ad show count exceeds limit", gate())
    }
}
