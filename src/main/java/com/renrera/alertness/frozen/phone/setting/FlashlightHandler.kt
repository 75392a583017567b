/*
 * Blinks the camera torch on the main looper. setPattern picks a list of timings; blinkOn turns
 * the torch on and schedules MSG_BLINK_OFF, and that handler turns it off and schedules
 * MSG_BLINK_ON, so the two messages alternate. stopBlinking ends the cycle, either directly,
 * through MSG_STOP, or when an observed lifecycle is destroyed. blinkOn does nothing until
 * setPattern has been called.
 */
package com.renrera.alertness.frozen.phone.setting

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper.FlashlightMode
import java.util.concurrent.TimeUnit

class FlashlightHandler(private val cameraManager: CameraManager) :
    Handler(Looper.getMainLooper()),
    DefaultLifecycleObserver {
    // Alternating torch on/off durations in milliseconds
    class Pattern2(val timings: LongArray) {
        /**
         * Starts at -1 so the first pre-increment gives 0, the first "on" duration.
         */
        var index: Int = -1
    }

    /**
     * Uses the first camera listed. Errors from listing, and from every torch call, are swallowed.
     */
    private val cameraId: String =
        try {
            cameraManager.cameraIdList[0]
        } catch (e: Exception) {
            ""
        }

    private var pattern: Pattern2? = null

    fun setPattern(
        mode: FlashlightMode,
    ) {
        // Pending messages are not removed here, so a running cycle simply continues with the new
        // timings.
        pattern = when (mode) {
            FlashlightMode.DefaultFlashlightMode -> Pattern2(
                longArrayOf(
                    timeoutMillis,
                    timeoutMillis
                )
            )

            FlashlightMode.DiscoFlashlightMode -> Pattern2(longArrayOf(100, 100))
            // 18 entries: three short, three long and three short flashes. The last gap is 1000 ms
            // before the pattern repeats.
            FlashlightMode.SosFlashlightMode ->
                Pattern2(
                    longArrayOf(
                        100, 500,
                        100, 500,
                        100, 500,
                        1500, 500,
                        1500, 500,
                        1500, 500,
                        100, 500,
                        100, 500,
                        100, 1000
                    )
                )
        }
    }

    fun blinkOn() {
        val pp = pattern ?: return
        try {
            cameraManager.setTorchMode(cameraId, true)
        } catch (e: Exception) {
        }

        val idx = ++pp.index

        val t = pp.timings
        // Modulo wraps the index. For SOS, step 18 maps back to entry 0, a 100 ms flash.
        sendEmptyMessageDelayed(MSG_BLINK_OFF, t[idx % t.size])
    }

    fun stopBlinking() {
        // A null token removes every pending message.
        removeCallbacksAndMessages(null)
        try {
            cameraManager.setTorchMode(cameraId, false)
        } catch (e: Exception) {
        }
        // Clearing the pattern turns any message already being handled into a no-op.
        pattern = null
    }
    companion object {
        private const val MSG_STOP = 1
        private const val MSG_BLINK_ON = 2
        private const val MSG_BLINK_OFF = 3
        val timeoutMillis = TimeUnit.SECONDS.toMillis(10)

        /**
         * Created on first access from the App's camera service.
         */
        val instance: FlashlightHandler by lazy {
            val systemService =
                App.instance.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            FlashlightHandler(systemService)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_STOP -> stopBlinking()

            MSG_BLINK_ON -> blinkOn()

            MSG_BLINK_OFF -> {
                val pp = pattern ?: return
                try {
                    cameraManager.setTorchMode(cameraId, false)
                } catch (e: Exception) {
                }

                val idx = ++pp.index

                val t = pp.timings
                sendEmptyMessageDelayed(MSG_BLINK_ON, t[idx % t.size])
            }
        }
    }

    /**
     * Takes effect only if this handler is registered as a lifecycle observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopBlinking()
    }
}
