/*
 * Checks that an area alert is stored only when a friend crosses an area's edge. Friend lists are
 * emitted into the shared response flow, and the main looper is run so the notification listener
 * handles them. The alert table is then polled for the friend's newest rows. A 100 m area at 10,10
 * and a friend moving north of it give the in, unchanged and out cases.
 */
package com.renrera.alertness.frozen.alert

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.alert.notification.AlertNotificationManager
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.database.DatabaseManager
import com.renrera.alertness.frozen.manager.UsersDataManager
import model.FriendListResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tracking.nano.Track

@RunWith(AndroidJUnit4::class)
class AreaAlertTest {
    private val db get() = DatabaseManager.instance.value

    private fun friend(name: String, lat: Double?) = Track.TrackUserInfo().apply {
        nickName = name; trackState = 1; trackingAllowedState = 1
        location = lat?.let { Track.Location().apply { latitude = it; longitude = 10.0 } }
    }

    /**
     * Runs block on a new thread and joins it before reading the result, so the value is already
     * set when the unchecked cast returns it.
     */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /** The friend's stored in/out states near the area, newest first, once [count] are there. */
    private fun states(count: Int): List<Boolean> {
        var rows = emptyList<Boolean>()
        repeat(100) {
            // Asks getAlertsNear for indexes 0 to 3 and keeps each first isEnter, so the list is
            // newest first and holds at most four states.
            rows = io { (0..3).mapNotNull { db.alertDao().getAlertsNear(it, "Zed", 10.0, 10.0)!!.firstOrNull()?.isEnter } }
            if (rows.size >= count) return rows
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return rows
    }

    private fun poll(vararg friends: Track.TrackUserInfo) {
        UsersDataManager.instance.responseFlow.tryEmit(FriendListResult(0, friends.toList()))
        repeat(6) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test fun aFriendCrossingTheEdgeIsRecordedOncePerChange() {
        io { db.alertAreaDao().insertArea(AlertArea(title = "Yard", lat = 10.0, lng = 10.0, radius = 100.0)) }
        AlertNotificationManager.scope // starts the listener
        poll(friend("Zed", 10.002), friend("Nobody", null)) // 222 m north, outside: nothing to record yet
        poll(friend("Zed", 10.0005)) // 56 m: inside
        assertEquals(listOf(true), states(1))
        poll(friend("Zed", 10.0006)) // still inside: no change
        poll(friend("Zed", 10.002)) // outside again
        assertEquals(listOf(false, true), states(2))
    }
}
