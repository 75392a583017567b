/*
 * Feeds data-only FCM messages straight into the created messaging service and reads the posted
 * notifications from Robolectric's notification manager shadow. A message without a title must
 * post nothing. A titled one is posted under id 1088 with a tap intent to the splash. With a style
 * key, a message is posted as notification 10873 instead.
 */
package com.renrera.alertness.frozen.fcm

import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.renrera.alertness.frozen.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FcmMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

    /**
     * Each pair is put as a string in the bundle that the RemoteMessage wraps, so it appears in
     * the message's data.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    @Test fun aPlainPushPostsItsTitleAndOpensTheSplashWithIt() {
        push("body" to "World")
        // A message with a body but no title posts nothing.
        assertTrue(manager.allNotifications.isEmpty())
        push("title" to "Hello")
        val n = manager.getNotification(1088)
        assertEquals("com.renrera.alertness.frozen.notification_fcm", n.channelId)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("com.renrera.alertness.frozen.splash.SplashActivity", tap.component?.className)
        assertEquals("Hello", tap.getStringExtra("key_fcm_content"))
    }

    @Test fun refreshAndRestartStylesPostTheResidentNotification() {
        push("title" to "x", "key_fcm_show_notification_style" to "refreshFgsNotification")
        assertEquals("com.renrera.alertness.frozen.notification_", manager.getNotification(10873).channelId)
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        push("title" to "x", "key_fcm_show_notification_style" to "restartFgs")
        // The main looper is advanced one second before checking, so the restart style's
        // notification has been posted by then.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(manager.getNotification(10873) != null)
        assertEquals(null, manager.getNotification(1088))
    }
}
