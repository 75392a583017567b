package detection

import com.musicg.api.ClapApi
import com.musicg.wave.WaveHeader

/**
 * Tells a clap (a short, loud, broadband burst) in one buffer of the recorder's PCM, in the format that [header]
 * describes. [volume] is the sensitivity share (sensitivity / 100): the higher it is, the quieter a clap may be;
 * at 0.5 the clap must be as loud as musicg's own clap test asks.
 */
class NoiseDetector(header: WaveHeader) : ClapApi(header) {
    var volume: Double = 0.5

    fun detect(buffer: ByteArray): Boolean {
        minIntensity = 5000.0 / volume
        return isClap(buffer)
    }
}
