package app.sync

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import sync.SyncDispatcher
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.GZIPInputStream

@RunWith(AndroidJUnit4::class)
class EventUploadTest {
    /** A loopback /sync endpoint that keeps each batch and answers [answer]. */
    private val batches = mutableListOf<String>()
    private var answer = """{"code":0}"""
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/sync") { exchange ->
            val body = Base64.decode(exchange.requestBody.readBytes(), Base64.NO_WRAP)
            batches += GZIPInputStream(body.inputStream()).readBytes().decodeToString()
            val reply = answer.toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val serverUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"

    @After fun stop() = server.stop(0)

    @Test fun refusedBatchStaysStoredAndIsSentAgain() {
        val dispatcher = SyncDispatcher(ApplicationProvider.getApplicationContext())
        dispatcher.client.track(hashMapOf<String, Any>("sound" to "whistle"), "event_sound_detail_click")
        dispatcher.init(serverUrl, "app", "device-1")
        answer = """{"code":1}"""
        dispatcher.flusher.flushTask.run()
        assertEquals(2, dispatcher.queue.directory.list()!!.size)

        answer = """{"code":0}"""
        dispatcher.flusher.flushTask.run()
        assertEquals(0, dispatcher.queue.directory.list()!!.size)
        assertEquals(2, batches.size)
        assertTrue(batches[1], batches[1].contains("\"#event_name\":\"event_sound_detail_click\""))
        assertTrue(batches[1], batches[1].contains("\"#distinct_id\":\"device-1\""))
    }
}
