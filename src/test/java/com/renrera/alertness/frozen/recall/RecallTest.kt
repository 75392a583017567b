/*
 * Checks the notifications. An area alert is posted with content from LocalServer, with its tap
 * and delete intents and a cancel through the receiver. RecallHeadsUpLoopHandler re-posts a queued
 * heads-up notification and stops when its channel is blocked. awaitNotification() alternates
 * looper time with real sleeps until the shadow manager holds the id.
 */
package com.renrera.alertness.frozen.recall

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.alert.notification.ManagerState
import com.renrera.alertness.frozen.ft.FunType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStoreFactory
import server.LocalServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RecallTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Up to 200 rounds of 50 ms looper time and a 20 ms sleep. error() fails the test if the
     * notification never appears.
     */
    private fun awaitNotification(id: Int): Notification {
        repeat(200) {
            manager.getNotification(id)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        error("no notification $id")
    }

    @Test fun friendEnteredAreaPostsTheServersContentWithNamesFilled() {
        // Reading the server here gets it running before the alert asks for its content.
        LocalServer.server
        // The literal "$1" in the name must still be there in the title, as asserted below.
        ManagerState().showAreaAlert("Ann \$1", "School", true)
        // The notification id is the function type's ordinal plus 10000.
        val id = FunType.AREA_NOTIFICATION.ordinal + 10000
        val n = awaitNotification(id)
        assertEquals("heartfit", n.channelId)
        // The heads-up RemoteViews are inflated into a frame so the title text can be read.
        val title = n.headsUpContentView.apply(app, android.widget.FrameLayout(app))
            .findViewById<android.widget.TextView>(com.renrera.alertness.frozen.R.id.title)!!.text.toString()
        assertTrue(title, title.contains("Ann \$1") && title.contains("School"))
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("com.renrera.alertness.frozen.simplify.CommSimplifyFunActivity", tap.component?.className)
        assertEquals(FunType.AREA_NOTIFICATION, tap.getSerializableExtra("key_function_type"))
        assertEquals(NotificationAlert.DELETE_ACTION, shadowOf(n.deleteIntent).savedIntent.action)

        // "later" in the notification: the receiver cancels it
        NotificationAlert.getInstance().createCancelIntent(
            shadowOf(n.deleteIntent).savedIntent.getParcelableExtra(NotificationAlert.KEY_DATA)!!, 1).send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, manager.getNotification(id))
    }

    @Test fun headsUpLoopPostsTheQueuedNotificationAgain() {
        // The loop runs only with this flag on in the "page_recall" preferences.
        PreferenceStoreFactory.get(app).getPreferences("page_recall").edit().putBoolean("rc_enable_loop_h_u", true).commit()
        val loop = RecallHeadsUpLoopHandler.sInstance
        val builder = androidx.core.app.NotificationCompat.Builder(app, "heartfit").setSmallIcon(android.R.drawable.ic_dialog_info)
        loop.infoList.add(RecallHeadsUpLoopHandler.LoopInfo(builder, 10042, 1, "t", "heartfit"))
        // Message 1 runs one pass of the loop over the queued info.
        loop.sendEmptyMessage(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.getNotification(10042) != null)
        // After one pass, loopCount is 1 and a further message 1 is pending.
        assertEquals(1, loop.infoList.peek()!!.loopCount)
        assertTrue(loop.hasMessages(1))

        // a channel the user blocked ends the loop
        app.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("blocked", "blocked", NotificationManager.IMPORTANCE_NONE))
        loop.infoList.clear()
        loop.infoList.add(RecallHeadsUpLoopHandler.LoopInfo(builder, 10043, 1, "t", "blocked"))
        loop.sendEmptyMessage(1)
        shadowOf(Looper.getMainLooper()).idle()
        // No message 1 is queued, so the loop stopped for the blocked channel.
        assertFalse(loop.hasMessages(1))
        // Cleared so the static instance keeps no queued info for other tests.
        loop.infoList.clear()
    }
}
