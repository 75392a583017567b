package com.renrera.alertness.frozen.phone.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import com.renrera.alertness.frozen.App

class PlayerManager {

    companion object {
        private val instance = lazy { PlayerManager() }

        fun getInstance() = instance.value
    }

    val mediaPlayer = MediaPlayer()

    var state = 0

    var handler: Handler? = null

    var completion: (() -> Unit)? = null

    var savedVolume = -1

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
            // The default -1 and a saved 0 both leave the current volume unchanged.
            if (savedVolume > 0) {
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, savedVolume, 0
                )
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
