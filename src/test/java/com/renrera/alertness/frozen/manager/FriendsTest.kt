/*
 * Exercises friend tracking end to end through UsersDataManager and LocationManager against
 * LocalServer. It switches the install id in AdProviderHandler to act as device a or device b
 * inside one process. The main test walks a full pairing: b adds a's secure code, a reports a fix
 * that b then sees, b renames a, a stops sharing, and b removes a. refreshed() takes the answer
 * from responseFlow after requestTrackingUsersData(), and awaitReport() polls the server's record
 * of report calls. The second test stops the server and expects every call to come back as
 * RESPONSE_CODE_REQUEST_FAILED.
 */
package com.renrera.alertness.frozen.manager

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.manager.UsersDataManager.Companion.RESPONSE_CODE_IS_ALREADY_FRIENDS
import com.renrera.alertness.frozen.manager.UsersDataManager.Companion.RESPONSE_CODE_IS_NOT_FRIENDS
import com.renrera.alertness.frozen.manager.UsersDataManager.Companion.RESPONSE_CODE_REQUEST_FAILED
import com.renrera.alertness.frozen.manager.UsersDataManager.Companion.RESPONSE_CODE_SUCCESS
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import matrix.AdProviderHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.LocalServer

/** Friends through the app's own client against the local server, one install id per device. */
@RunWith(AndroidJUnit4::class)
class FriendsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This server instance is shared by all tests, and awaitReport() reads its received map under
     * the server's own lock.
     */
    private val server = LocalServer.server

    /**
     * init runs before uniqueId is set, so one process can take either device's identity. Requests
     * made after this call use that id.
     */
    private fun device(id: String) {
        AdProviderHandler.init(app)
        AdProviderHandler.uniqueId = id
    }

    private suspend fun UsersDataManager.refreshed() = coroutineScope {
        // UNDISPATCHED starts collecting before the request is sent. Dropping the current replay
        // cache skips values already held, so first() waits for the answer to this refresh only.
        val next = async(start = CoroutineStart.UNDISPATCHED) { responseFlow.drop(responseFlow.replayCache.size).first() }
        requestTrackingUsersData()
        next.await()
    }

    /** Waits until the server has had that many location reports (this test is the only one that sends any). */
    private suspend fun awaitReport(count: Int) = withTimeout(5000) {
        // Polls every 20 ms, and withTimeout fails the test after five seconds. A path with no
        // entry yet counts as zero reports.
        while (synchronized(server) { server.received["/tool-api/ptrack/report_location"]?.size ?: 0 } < count) delay(20)
    }

    @Test fun aFriendAddedByCodeSeesWhereTheOtherIs() = runBlocking {
        val a = "a-" + UUID.randomUUID()
        val b = "b-" + UUID.randomUUID()
        device(a)
        // a's code is fetched while acting as a, and b uses it below.
        val code = UsersDataManager().loadAndCacheSecureCode()!!
        device(b)
        val friends = UsersDataManager()
        // b has no friends yet, so the refresh reports the not-friends status.
        assertEquals(RESPONSE_CODE_IS_NOT_FRIENDS, friends.refreshed().status)
        // A made-up code and b's own code are both refused with the same not-friends code.
        assertEquals(RESPONSE_CODE_IS_NOT_FRIENDS, friends.addTrackingUser("NOTACODE", "Ann")!!.responseCode)
        assertEquals(RESPONSE_CODE_IS_NOT_FRIENDS, friends.addTrackingUser(friends.loadAndCacheSecureCode()!!, "Me")!!.responseCode)
        assertEquals(RESPONSE_CODE_SUCCESS, friends.addTrackingUser(code, "Ann")!!.responseCode)
        // After the successful add, first() returns a list that already holds the new friend,
        // without another request.
        assertEquals("Ann", friends.responseFlow.first().data!!.single().nickName)
        assertEquals(RESPONSE_CODE_IS_ALREADY_FRIENDS, friends.addTrackingUser(code, "Ann")!!.responseCode)
        // The friendship exists, but a has shared no position yet, so location is null.
        assertNull(friends.refreshed().data!!.single().location)

        // A shares its location: a fix comes in, reaches the flow and is reported; B sees it
        device(a)
        // Sharing is switched on and fine location granted before startLocationUpdates, so updates
        // begin with both in place.
        SharedPreferenceUtil.putBoolean("key_enable_share_my_location", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = LocationManager()
        location.startLocationUpdates(app)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
            Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 48.85
                longitude = 2.35
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        // Delivers the simulated fix on the main looper before the wait on locationFlow.
        shadowOf(Looper.getMainLooper()).idle()
        // A delta of 0.0 means the longitude must pass through unchanged.
        assertEquals(2.35, withTimeout(5000) { location.locationFlow.filterNotNull().first() }.lon, 0.0)
        // This is the first location report, so the count is 1; the step below waits for the
        // second.
        awaitReport(1)
        device(b)
        assertEquals(48.85, friends.refreshed().data!!.single().location.latitude, 0.0)

        // A rename keeps the track state; once A stops sharing its place is gone; removing empties the list
        assertEquals(RESPONSE_CODE_SUCCESS, friends.modifyTrackingUser(code, "Annie", 0).responseCode)
        // Passing 0 to modifyTrackingUser still leaves trackState at 2 after the rename.
        friends.responseFlow.first().data!!.single().let { assertEquals("Annie" to 2, it.nickName to it.trackState) }
        device(a)
        SharedPreferenceUtil.putBoolean("key_enable_share_my_location", false)
        // forceUpdate sends another report now that sharing is off, and awaitReport(2) confirms
        // the server received it.
        location.updateLocation(forceUpdate = true)
        awaitReport(2)
        device(b)
        assertNull(friends.refreshed().data!!.single().location)
        // Removing the friend answers with the not-friends code.
        assertEquals(RESPONSE_CODE_IS_NOT_FRIENDS, friends.removeTrackingUser(code).responseCode)
    }

    @Test fun anIoErrorIsAFailedRequest() = runBlocking {
        device("c-" + UUID.randomUUID())
        val friends = UsersDataManager()
        // With the server stopped, every call fails at the connection. The finally block restarts
        // it so later tests using the shared server can still reach it.
        server.stop()
        try {
            assertEquals(RESPONSE_CODE_REQUEST_FAILED, friends.refreshed().status)
            assertEquals(RESPONSE_CODE_REQUEST_FAILED, friends.addTrackingUser("ANYCODE1", "Bo")!!.responseCode)
            assertEquals(RESPONSE_CODE_REQUEST_FAILED, friends.modifyTrackingUser("ANYCODE1", "Bo", 1).responseCode)
            assertEquals(RESPONSE_CODE_REQUEST_FAILED, friends.removeTrackingUser("ANYCODE1").responseCode)
        } finally {
            server.start()
        }
    }
}
