/*
 * Listens to microphone buffers from a RecorderManager and, when either detector reports a sound,
 * raises one reminder at a time: flashlight blinking, vibration and a ringtone chosen from stored
 * settings. startDetection loops on the IO dispatcher and passes each loud enough buffer to the
 * detectors. It then switches to the main thread to start the reminder. remindInProgress acts as a
 * gate: it is set when a reminder starts and cleared by stopNormalRemindAction, either at once or
 * one second after playback ends.
 */
package com.renrera.alertness.frozen.phone.detector

import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import com.renrera.alertness.frozen.phone.find.MainModelList
import com.renrera.alertness.frozen.phone.setting.FlashlightHandler
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper
import com.renrera.alertness.frozen.phone.setting.VibrateHelper
import com.renrera.alertness.frozen.phone.utils.PlayerManager
import com.musicg.wave.WaveHeader
import detection.NoiseDetector
import detection.SoundDetector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetectorManager(val recorderManager: RecorderManager) {
    /**
     * Written by stopDetection and read by the IO loop. startDetection resets it to false on
     * entry, so a stopped manager can be started again.
     */
    val detectionStopped = AtomicBoolean(false)
    val waveHeader by lazy { WaveHeader() }
    /**
     * Stays true from the start of a reminder until it is stopped, and detections arriving
     * meanwhile are ignored rather than queued.
     */
    private val remindInProgress = AtomicBoolean(false)
    private val app get() = App.instance
    private val vibrateHelper by lazy { VibrateHelper.getInstance(app) }

    /**
     * Either detector may be null, in which case it counts as reporting nothing.
     */
    var primaryDetector: NoiseDetector? = null

    var secondaryDetector: SoundDetector? = null

    /**
     * Runs on the IO dispatcher until stopDetection sets detectionStopped or the calling job is
     * cancelled; each pass analyses one buffer from the recorder.
     */
    suspend fun startDetection() {
        withContext(Dispatchers.IO) {
            detectionStopped.set(false)

            while (isActive && !detectionStopped.get()) {
                // null when there is no recorder or the input is too quiet
                val buffer = recorderManager.readAudio() ?: continue
                // Buffers captured while the player is playing are dropped, so detection pauses
                // during playback.
                if (PlayerManager.instance.isPlaying) continue

                val hasNoise = primaryDetector?.detect(buffer) ?: false
                val hasCrying = secondaryDetector?.detect(buffer) ?: false
                // Checked again because stopDetection may have run while the detectors were
                // working.
                if (detectionStopped.get()) break
                if (hasCrying || hasNoise) {
                    withContext(Dispatchers.Main) {
                        // The check and the set both run on the main thread, so two detections
                        // cannot start overlapping reminders.
                        if (remindInProgress.get()) return@withContext
                        remindInProgress.set(true)
                        if (detectionStopped.get()) {
                            stopNormalRemindAction()
                            return@withContext
                        }

                        val configSnapshot = RingtonesSettingStore.loadSettings()
                        // The saved model index defaults to 0 and is written to
                        // MainModelList.currentIndex before the model is looked up.
                        val someInt =
                            RingtonesSettingStore.prefs.getInt("main_model_index", 0)
                        MainModelList.currentIndex = someInt
                        val model = MainModelList.findModel(someInt)

                        val kEYFLASHLIGHT = SettingConfigHelper.instance.isFlashlightEnabled
                        if (kEYFLASHLIGHT) {
                            // Any running pattern is stopped before the newly selected one starts.
                            FlashlightHandler.instance.also { handler ->
                                handler.stopBlinking()
                                handler.setPattern(SettingConfigHelper.instance.getFlashlightMode())
                                handler.blinkOn()
                            }
                        }
                        val kEYVIBRATION = SettingConfigHelper.instance.isVibrateEnabled
                        if (kEYVIBRATION) {
                            vibrateHelper.stop()
                            vibrateHelper.selectPattern(SettingConfigHelper.instance.getVibrationMode())
                            vibrateHelper.playPattern()
                        }

                        // When playback finishes, the reminder is torn down with the one-second
                        // latch, so a new reminder can start only after that delay.
                        PlayerManager.instance.playBuriedRing(
                            context = app.applicationContext,
                            ringtoneModel = model,
                            settings = configSnapshot,
                            onPlaybackFinished = {
                                stopNormalRemindAction(true)
                            }
                        )
                    }
                }
            }
        }
    }

    fun stopRemindAction(isNeedTimeLatch: Boolean) = stopNormalRemindAction(isNeedTimeLatch)

    /**
     * Stops flashlight, vibration and playback. With [isNeedTimeLatch] a new reminder
     * is only allowed again after a one second delay.
     */
    private fun stopNormalRemindAction(isNeedTimeLatch: Boolean = false) {
        if (isNeedTimeLatch) {
            // The reset runs in a fresh scope that is not tied to the detection loop, so it still
            // fires after stopDetection.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                remindInProgress.set(false)
            }
        } else {
            remindInProgress.set(false)
        }

        FlashlightHandler.instance.stopBlinking()
        vibrateHelper.stop()
        PlayerManager.instance.stop(true)
    }

    suspend fun stopDetection() {
        detectionStopped.set(true)
        withContext(Dispatchers.Main) {
            stopNormalRemindAction()
        }
    }
}
