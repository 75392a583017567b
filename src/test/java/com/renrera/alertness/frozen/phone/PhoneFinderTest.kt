/*
 * Checks the clap-to-find feature using Robolectric shadows for the microphone, camera torch,
 * media player and vibrator. A clap read from a fed byte queue must ring, flash and vibrate, and
 * switching the feature off must undo all three. Other tests cover the tutorial link, closing
 * every screen from the app name, and storing the flashlight mode and sensitivity. Tests run in
 * name order, fixed by the a, b and f prefixes, because singletons created by the first test stay
 * for the rest. The endless-animation hold is set at the start of a test and put back at its end.
 */
package com.renrera.alertness.frozen.phone

import android.Manifest
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import com.renrera.alertness.frozen.phone.find.AdPoolFactory
import com.renrera.alertness.frozen.phone.find.ContentWidgetClick2
import com.renrera.alertness.frozen.phone.find.ScrollWidgetOpenTutorial
import com.renrera.alertness.frozen.phone.find.PhoneMainActivity
import com.renrera.alertness.frozen.phone.find.PhoneMainViewModel.Action
import com.renrera.alertness.frozen.phone.setting.FlashlightSelectAction
import com.renrera.alertness.frozen.phone.setting.SeekBarChangeListener
import com.renrera.alertness.frozen.phone.setting.SettingActivity
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper.FlashlightMode
import com.renrera.alertness.frozen.phone.tutorial.TutorialActivity
import com.renrera.alertness.frozen.phone.utils.PlayerManager
import detection.clapBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import kotlinx.coroutines.awaitCancellation
import java.util.concurrent.ConcurrentLinkedQueue

/** By name: the app's torch, player and detector are process-wide singletons, made by the first test that uses them. */
@OptIn(InternalComposeUiApi::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(AndroidJUnit4::class)
class PhoneFinderTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val camera get() = shadowOf(app.getSystemService(CameraManager::class.java))
    /**
     * Buffers are handed to the shadow microphone one per read, and an empty queue gives silence.
     */
    private val mic = ConcurrentLinkedQueue<ByteArray>()

    /** Idles the main looper until [done] or two seconds pass, while the detector's thread reads the microphone. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // 100 rounds with a 20 ms sleep give about two seconds. Each sleep lets the detector's
        // thread run between idles.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return true; Thread.sleep(20) }
        return done()
    }

    /** The screen's endless animations (hint, spinning disc) hold still, so the looper can go idle. */
    private fun holdEndlessAnimations() = WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation() }) }

    @Test fun aClapRingsFlashesAndVibratesOnlyWhileSwitchedOn() {
        holdEndlessAnimations()
        // Each read sleeps 5 ms, copies the next queued buffer or zeros into data, and reports the
        // whole requested size as read.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                (mic.poll() ?: ByteArray(size)).copyInto(data, offset, 0, size)
                return size
            }
        })
        // Camera "0" gives the torch a device to switch, and its torch mode is what the assertions
        // read.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Every data source reports a 1000 ms duration with no preparation delay, so a ringtone
        // can start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val viewModel = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get().getViewModel()

        // With the microphone permission granted, the first CheckAudioPermission turns finding on,
        // both in the view model and in the stored setting.
        viewModel.sendAction(Action.CheckAudioPermission)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdPoolFactory.findPhoneEnabled && viewModel.findPhoneEnabled.value)
        assertTrue(RingtonesSettingStore.prefs.getBoolean("find_phone_enabled", false))
        val audio = app.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0) // music muted: the ring raises it, the stop mutes it again
        // One clap buffer, which the detector thread picks up on its next read.
        mic += clapBuffer(10000.0)
        assertTrue(waitFor { PlayerManager.getInstance().isPlaying })
        assertTrue(camera.getTorchMode("0"))
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator::class.java)).isVibrating)

        // Sending the same action again switches finding off, which stops the ring and torch and
        // leaves the music volume back at 0.
        viewModel.sendAction(Action.CheckAudioPermission)
        assertTrue(waitFor { !PlayerManager.getInstance().isPlaying && !camera.getTorchMode("0") })
        assertFalse(AdPoolFactory.findPhoneEnabled)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        mic += clapBuffer(10000.0)
        // waitFor returns false after its full two seconds, so a clap while switched off starts
        // nothing.
        assertFalse(waitFor { PlayerManager.getInstance().isPlaying })
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware) // as it was, for the tests that follow
    }

    @Test fun bTutorialOpensAndTheAppNameExitsEveryScreen() {
        holdEndlessAnimations()
        val below = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        // Invokes the tutorial widget action directly, as a click on the screen would.
        ScrollWidgetOpenTutorial(main.getViewModel())()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TutorialActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The app-name action on the main screen must finish both that screen and the settings
        // screen opened below it.
        ContentWidgetClick2(main.getViewModel())()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(below.isFinishing && main.isFinishing)
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    /**
     * Runs with the normal recomposer, and the idle at the end lets any posted work finish before
     * later tests.
     */
    @Test fun flashlightModeAndSensitivityAreKept() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        FlashlightSelectAction(activity)(FlashlightMode.SosFlashlightMode)
        // A detached seekbar at 90 out of 100 is what the listener reads when the drag ends.
        val seekBar = AppCompatSeekBar(activity).apply { max = 100; progress = 90 }
        SeekBarChangeListener(activity).onStopTrackingTouch(seekBar)

        val stored = SettingConfigHelper.getInstance() // what the detector reads on the next alarm
        assertEquals(FlashlightMode.SosFlashlightMode, stored.getFlashlightMode())
        // Sensitivity is stored as the raw progress: 90 in, 90 out.
        assertEquals(90, stored.getSensitivity())
        // The screen's selected index follows the same value.
        assertEquals(90, activity.settingsState.selectedIndex.intValue)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
