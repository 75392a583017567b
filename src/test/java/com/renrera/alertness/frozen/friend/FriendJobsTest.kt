/*
 * Runs the friend screens' view models against the local server as two devices. Each device is set
 * by giving the ad provider handler a random unique id. Device a loads its secure code, then gets
 * a server error while the server is stopped. Device b adds a friend with that code, renames it
 * and deletes it. until pumps the main looper so viewModelScope work runs, and addEvents collects
 * a view model's events around one add call.
 */
package com.renrera.alertness.frozen.friend

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.friend.AddTrackingViewModel.UiEvent
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.share.ShareSecureCodeViewModel
import com.renrera.alertness.frozen.share.loadSecureCodeAndUpdateUiState
import com.renrera.alertness.frozen.ui.state.UiState
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import androidx.lifecycle.viewModelScope
import matrix.AdProviderHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import tracking.nano.Track.TrackUserInfo

/** The friend screens' jobs through their own handlers, two devices against the local server. */
@RunWith(AndroidJUnit4::class)
class FriendJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = LocalServer.server

    private fun device(id: String) {
        AdProviderHandler.init(app)
        // Setting uniqueId after init is what tells the two devices apart in this test.
        AdProviderHandler.uniqueId = id
    }

    /** Runs the main looper until the view models' coroutines have done what [done] waits for. */
    private fun until(done: () -> Boolean) {
        // Up to 500 rounds of idling with 10 ms sleeps, about five seconds in all, before failing
        // with timed out.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        error("timed out")
    }

    private fun addEvents(code: String, name: String): List<UiEvent> = runBlocking {
        val vm = AddTrackingViewModel()
        val got = ArrayList<UiEvent>()
        // UNDISPATCHED starts collecting before the add runs, so no event sent during it is
        // missed. The job is cancelled after a few yields instead of waiting for the flow to end.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { vm.events.toList(got) }
        AddFriendVMAddFriend1(code, name, vm).invokeSuspend()
        repeat(5) { yield() }
        job.cancel()
        got
    }

    @Test fun addRenameDeleteAndTheSecureCode() {
        device("a-" + UUID.randomUUID())
        val share = ShareSecureCodeViewModel()
        runBlocking { share.loadSecureCodeAndUpdateUiState() }
        val code = share.secureCode.value
        assertEquals(UiState.SUCCESS, share.uiState.value)
        // A failed fetch shows the server error (with retry) and keeps the code it had
        server.stop()
        // The server is restarted in finally, so a failing call cannot leave it down for the rest
        // of the test.
        try {
            runBlocking { share.loadSecureCodeAndUpdateUiState() }
        } finally {
            server.start()
        }
        assertEquals(UiState.SERVER_ERROR to code, share.uiState.value to share.secureCode.value)

        device("b-" + UUID.randomUUID())
        val list = TrackedUsersViewModel().apply { init() }
        UsersDataManager.getInstance().requestTrackingUsersData()
        until { list.uiState.value == UiState.SUCCESS }
        // The first add with the code completes. Repeating it gives a limit toast and then a
        // server error, and the list ends with a single friend named Mom.
        assertEquals(listOf(UiEvent.Completed), addEvents(code, "Mom"))
        assertEquals(
            listOf(UiEvent.ToastAction(R.string.addTrackingCountReachLimit), UiEvent.ServerError()),
            addEvents(code, "Mom")
        )
        until { list.trackedUsers.singleOrNull()?.nickName == "Mom" }

        // Rename: the field starts from the nickname set by the screen; Confirm saves and closes
        val edit = TrackedUserEditViewModel()
        val closed = mutableListOf<TrackedUserEditViewModel.Event>()
        // Collects only the first event, started undispatched so it is already listening before
        // the rename call.
        edit.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { closed += edit.events.first() }
        edit.name.value = "Mother"
        edit.changeNickName(list.trackedUsers.single())
        until { closed.isNotEmpty() && list.trackedUsers.single().nickName == "Mother" }
        assertTrue(closed.single() is TrackedUserEditViewModel.Event.Close)

        // Delete: Cancel keeps the friend, Confirm removes it
        val selected = mutableStateOf<TrackUserInfo?>(list.trackedUsers.single())
        list.selectedUser.value = selected.value
        // Dismiss clears the selection and keeps the friend. Confirm then deletes the user held in
        // the state passed to it.
        DismissDeleteLambda(list)()
        assertEquals(null to 1, list.selectedUser.value to list.trackedUsers.size)
        ConfirmDeleteLambda(list, selected)()
        until { list.trackedUsers.isEmpty() }
    }
}
