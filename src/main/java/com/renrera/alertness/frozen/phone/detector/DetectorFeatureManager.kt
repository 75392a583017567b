/*
 * Starts and stops microphone sound detection through one shared instance, following
 * AdPoolFactory.findPhoneEnabled. syncDetector launches an IO coroutine that first cancels and
 * waits for the previous start job. It then either starts the recorder, builds the two detectors
 * from the recorder's audio format, tunes their volume from the sensitivity setting and starts
 * detection, or stops recording and detection. The recorder and detector managers are created
 * lazily and reused, and once built the detectors persist across calls.
 */
package com.renrera.alertness.frozen.phone.detector

import android.media.AudioFormat
import android.os.Build
import com.renrera.alertness.frozen.phone.find.AdPoolFactory
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper
import detection.NoiseDetector
import detection.SoundDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DetectorFeatureManager  {

    companion object{
        val instance: DetectorFeatureManager by lazy { DetectorFeatureManager() }
    }

    private val recorderManager by lazy {
        RecorderManager()
    }

    val detectorManager by lazy {
        DetectorManager(recorderManager)
    }

    /**
     * The last start job, read as previous by the next sync so it can be cancelled and joined. The
     * stop branch does not store its own job here.
     */
    private var detection: Job? = null

    /**
     * Starts or stops recording and detection on a new IO coroutine, depending on
     * AdPoolFactory.findPhoneEnabled. Returns before that work finishes.
     */
    fun syncDetector() {

        val previous = detection
        if (AdPoolFactory.findPhoneEnabled) {
            detection = CoroutineScope(Dispatchers.IO).launch {
                // One loop at a time: a running one (sync while already on) is cancelled and ends before
                // this one starts, also one that has not reached its loop yet.
                previous?.let { it.cancel(); it.join() }
                recorderManager.initRecorder()
                recorderManager.startRecording()


                val dManager = this@DetectorFeatureManager
                val settingConfigHelper = SettingConfigHelper.instance

                // Detectors are built only when either one is missing and a recorder exists;
                // otherwise the existing ones keep their header.
                if (dManager.detectorManager.primaryDetector == null || dManager.detectorManager.secondaryDetector == null) {
                    val audioRecord = dManager.detectorManager.recorderManager.recorder
                    if (audioRecord != null) {
                        val hasEncoding = audioRecord.audioFormat

                        // Unrecognised encodings, and channel setups other than mono, are written
                        // to the header as 0.
                        val bitEncode = when (hasEncoding) {
                            AudioFormat.ENCODING_PCM_16BIT -> 16
                            AudioFormat.ENCODING_PCM_8BIT -> 8
                            else -> {
                                0
                            }
                        }

                        val hasMono = audioRecord.channelConfiguration

                        val monoEncode = when (hasMono) {
                            AudioFormat.CHANNEL_IN_MONO -> 1
                            else -> {
                                0
                            }
                        }

                        // Both detectors receive this same header object, which is filled in
                        // place.
                        val header = dManager.detectorManager.waveHeader
                        with(header) {
                            channels = monoEncode
                            bitsPerSample = bitEncode
                            sampleRate = audioRecord.sampleRate
                        }

                        dManager.detectorManager.primaryDetector = NoiseDetector(header)
                        dManager.detectorManager.secondaryDetector = SoundDetector(header)
                    }
                }

                val currentSensitivity = settingConfigHelper.getSensitivity()

                // Scale both detectors by the configured sensitivity
                dManager.detectorManager.primaryDetector?.volume = (currentSensitivity / 100.0f).toDouble()

                // For example, sensitivity 50 gives the primary 0.5 and the secondary about 20 on
                // API 31 and up, or 40 below. The secondary scales the raw sensitivity, not a
                // fraction of 100.
                dManager.detectorManager.secondaryDetector?.volume =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        0.4f
                    } else {
                        0.8f
                    }).toDouble() * currentSensitivity.toFloat()


                dManager.detectorManager.startDetection()
            }
        }else{
            CoroutineScope(Dispatchers.IO).launch {
                // A loop still on its way is cancelled and ended first, so recording stops after it started.
                previous?.let { it.cancel(); it.join() }
                // The recorder is stopped first, then the detection flag is set and the loop is
                // stopped.
                recorderManager.stopRecording()

                detectorManager.detectionStopped.set(true)
                detectorManager.stopDetection()
            }
        }



    }
}
