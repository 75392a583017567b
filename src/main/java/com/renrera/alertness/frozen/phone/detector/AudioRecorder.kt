/*
 * Lazily builds one microphone AudioRecord for 44.1 kHz mono 16-bit PCM, and only once the
 * RECORD_AUDIO permission is held.
 */
package com.renrera.alertness.frozen.phone.detector

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import com.renrera.alertness.frozen.App

class AudioRecorder {
    private var recorder: AudioRecord? = null

    private var pendingBytes = 0
    private val buffer = ByteArray(2048)

    fun initRecorder() {
        // Repeat calls keep the existing recorder, while a call without permission leaves it null
        // so a later call can retry.
        if (recorder != null) return

        val recordPermission = ContextCompat.checkSelfPermission(
            App.instance,
            Manifest.permission.RECORD_AUDIO
        )
        if (recordPermission != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The platform minimum buffer size for this rate, channel and encoding becomes the record
        // buffer size.
        val minBuffer =
            AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)

        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBuffer
        )
    }
}
