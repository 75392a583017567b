/*
 * Feeds NoiseDetector synthetic 16-bit mono buffers at 44.1 kHz. It checks that a loud clap-like
 * buffer is detected, that silence is not, and that a SoundDetector does not fire on the clap. It
 * also checks that a low volume setting misses a quieter clap that full volume catches.
 */
package detection

import com.musicg.wave.WaveHeader
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin

class NoiseDetectorTest {
    private val header = WaveHeader().apply { channels = 1; bitsPerSample = 16; sampleRate = 44100 }

    @Test fun clapIsHeardAndSilenceIsNot() {
        val detector = NoiseDetector(header).apply { volume = 0.5 }
        assertTrue(detector.detect(clapBuffer(10000.0)))
        assertFalse(detector.detect(clapBuffer(0.0)))
        assertFalse(SoundDetector(header).detect(clapBuffer(10000.0)))
    }

    @Test fun lowSensitivityIgnoresAQuietClap() {
        assertTrue(NoiseDetector(header).apply { volume = 1.0 }.detect(clapBuffer(3000.0)))
        assertFalse(NoiseDetector(header).apply { volume = 0.05 }.detect(clapBuffer(3000.0)))
    }
}

/** One recorder buffer (1024 16-bit mono samples at 44.1 kHz): noise around 3 kHz, as a clap sounds, or nothing. */
fun clapBuffer(amplitude: Double) = ByteArray(2048).also { b ->
    val random = Random(7)
    var y = 0.0
    for (i in 0 until 1024) {
        // A one-pole low-pass filter over Gaussian noise, seeded with 7 so every run gets the same
        // samples.
        y = 0.9 * y + 0.1 * random.nextGaussian()
        val s = (amplitude * y * sin(2 * PI * 3000 * i / 44100)).toInt()
        b[2 * i] = s.toByte(); b[2 * i + 1] = (s shr 8).toByte()
    }
}
