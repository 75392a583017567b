package detection

import com.musicg.api.WhistleApi
import com.musicg.wave.WaveHeader

/**
 * Tells a whistle (a steady high tone) in one buffer of the recorder's PCM, in the format that [header] describes.
 * [volume] is the sensitivity scaled by the device's microphone gain (sensitivity × 0.4 from Android 12, × 0.8
 * before): the higher it is, the quieter a whistle may be; at 20 it must be as loud as musicg's own whistle test asks.
 */
class SoundDetector(header: WaveHeader) : WhistleApi(header) {
    var volume: Double = 20.0

    fun detect(buffer: ByteArray): Boolean {
        minIntensity = 2000.0 / volume
        return isWhistle(buffer)
    }
}
