package com.renrera.alertness.frozen.phone.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.detail.RingtonesSetting
import com.renrera.alertness.frozen.phone.find.MainModel

class PlayerManager {

    companion object {
        @get:JvmName("instance")
        val instance by lazy { PlayerManager() }

        fun getInstance() = instance
    }

    val mediaPlayer = MediaPlayer()

    var state = 0

    var handler: Handler? = null

    var completion: (() -> Unit)? = null

    var savedVolume = -1

    /** 1 from start until [stop] (-1); read by the detector's thread to skip its own ringtone. */
    val isPlaying: Boolean get() = state == 1

    /**
     * Rings [ringtoneModel]'s sound for settings.duration seconds (-1: until [stop]); with the sound switch on, at
     * settings.volume percent of the music stream (the former volume comes back on stop(true)). [onPlaybackFinished]
     * runs once, when it ends or is stopped.
     */
    fun playBuriedRing(context: Context, ringtoneModel: MainModel, settings: RingtonesSetting, onPlaybackFinished: () -> Unit) {
        stop(false)
        completion = onPlaybackFinished
        if (settings.soundSwitch) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (savedVolume < 0) savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * settings.volume / 100, 0)
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://${context.packageName}/${ringtoneModel.musicRes}"))
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            mediaPlayer.isLooping = true
            mediaPlayer.prepare()
            mediaPlayer.start()
            state = 1
        } catch (e: Exception) {
            Log.w("PlayerManager", "playBuriedRing: ", e)
            stop(true)
            return
        }
        if (settings.duration > 0) {
            handler = handler ?: Handler(Looper.getMainLooper())
            handler?.postDelayed({ stop(true) }, settings.duration * 1000L)
        }
    }

    /**
     * Safe to call repeatedly. Pending handler callbacks are dropped first so none run against the
     * reset player.
     */
    fun stop(restoreVolume: Boolean) {
        handler?.removeCallbacksAndMessages(null)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        if (restoreVolume) {
            val context = App.getInstance()
            // The default -1 leaves the current volume unchanged; a saved 0 (muted) comes back too.
            if (savedVolume >= 0) {
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, savedVolume, 0
                )
                savedVolume = -1
            }
        }
        // The callback is cleared before it runs, so it fires once even if it calls stop() again
        // or sets a new callback.
        val completion = this.completion
        this.completion = null
        state = -1
        completion?.invoke()
    }
}
