/*
 * Owns one AudioRecord that captures 16-bit mono audio at 44100 Hz into a single reusable buffer.
 * initRecorder must run first, since startRecording does nothing without a recorder. stopRecording
 * releases the recorder and clears the field, so initRecorder can build a new one.
 */
package com.renrera.alertness.frozen.phone.detector

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RecorderManager {
    /**
     * Holds 1024 two-byte samples. readAudio returns this same array, so the next read overwrites
     * it.
     */
    private val buffer = ByteArray(1024 * 2)
    var recorder: AudioRecord? = null
    private var pendingBytes = 0

    @SuppressLint("MissingPermission")
    fun initRecorder() {
        if (recorder != null) return
        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            buffer.size
        )
    }

    /**
     * Reads one buffer of 16-bit PCM samples. Returns null when there is no recorder
     * or the average amplitude is below the threshold.
     */
    fun readAudio(): ByteArray? {
        val record = recorder ?: return null
        record.read(buffer, 0, buffer.size)
        pendingBytes = 0
        for (i in 0 until buffer.size step 2) {
            // Samples are little-endian: the low byte is masked to unsigned and the high byte
            // keeps its sign.
            val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
            pendingBytes += abs(sample.toInt())
        }
        // With integer division, a buffer is kept only when the absolute samples sum to at least
        // 122880, a mean of 120 per sample; a sum of 122879 gives 29 and returns null.
        return if (pendingBytes / buffer.size / 2 < 30f) null else buffer
    }

    suspend fun startRecording() {
        withContext(Dispatchers.IO) {
            try {
                // A recorder that failed to initialize is released and rebuilt after 100 ms.
                if (recorder?.state == AudioRecord.STATE_UNINITIALIZED) {
                    stopRecording()
                    delay(100)
                    initRecorder()
                }
                recorder?.startRecording()
            } catch (e: Exception) {
                Log.w("Recorder", "startRecording: ", e)
            }
        }
    }

    suspend fun stopRecording() {
        withContext(Dispatchers.IO) {
            try {
                recorder?.apply {
                    if (state == AudioRecord.STATE_INITIALIZED) stop()
                    release()
                }
                recorder = null
            } catch (e: Exception) {
                Log.w("Recorder", "stopRecording: ", e)
            }
        }
    }

}
