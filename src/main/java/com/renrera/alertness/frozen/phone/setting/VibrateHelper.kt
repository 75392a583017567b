/*
 * Plays a chosen vibration pattern over and over on the main thread until it is stopped. A caller
 * picks a mode with selectPattern, then calls playPattern, which vibrates once and posts a delayed
 * message. handleMessage replays the pattern when that message arrives, so the loop goes on until
 * stop removes pending messages, cancels the vibrator and clears the pattern. One shared instance
 * is created lazily from the application context. When registered as a lifecycle observer, it
 * stops itself on destroy.
 */
package com.renrera.alertness.frozen.phone.setting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

@SuppressLint("MissingPermission")
class VibrateHelper(val vibrator: Vibrator) : Handler(Looper.getMainLooper()),
    DefaultLifecycleObserver {
    companion object {
        private const val VIBRATION = 1

        private var instance: VibrateHelper? = null

        @Synchronized
        fun getInstance(context: Context): VibrateHelper =
            instance ?: VibrateHelper(
                (context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            ).also {
                instance = it
            }
    }

    var pattern: VibrationPattern? = null

    fun selectPattern(vibrationMode: SettingConfigHelper.VibrationMode) {
        when (vibrationMode) {
            SettingConfigHelper.VibrationMode.DefaultVibrationMode -> {
                // Timings follow the Vibrator convention: an initial delay, then alternating on
                // and off durations in milliseconds; here that is 1 s on and 1 s off.
                pattern = VibrationPattern(
                    longArrayOf(
                        0,
                        1000,
                        1000,
                    )
                )
            }

            SettingConfigHelper.VibrationMode.StrongVibrationMode -> {
                pattern = VibrationPattern(
                    longArrayOf(
                        0,
                        2000,
                        1000,
                    )
                )
            }

            SettingConfigHelper.VibrationMode.HeartbeatVibrationMode -> {
                pattern = VibrationPattern(
                    longArrayOf(
                        0,
                        250,
                        500,
                        250,
                        500,
                        250,
                        500,
                    )
                )
            }

            SettingConfigHelper.VibrationMode.TicktockVibrationMode -> {
                pattern = VibrationPattern(
                    longArrayOf(
                        0,
                        100,
                        1000,
                    )
                )
            }
        }
    }

    fun playPattern() {
        pattern?.timings?.apply {
            vibrator.vibrate(this, -1)
        }

        // Replays the pattern once its total duration has elapsed
        pattern?.let {
            // The sum covers the delay and every on and off period, e.g. heartbeat is 3×250 +
            // 3×500 = 2250 ms, so the next cycle starts after the last pause.
            val duration = it.timings.sum()
            sendEmptyMessageDelayed(VIBRATION, duration)
        }
    }

    fun stop() {
        // Messages are removed first so that no queued replay restarts the vibration after cancel.
        removeMessages(VIBRATION)
        vibrator.cancel()
        pattern = null
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            VIBRATION -> playPattern()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stop()
    }

    class VibrationPattern(val timings: LongArray) {}
}
