/*
 * Checks that tracked events are kept in an on-disk EventStore and leave it only when the server
 * accepts their batch. A loopback HTTP server serves /sync: it decodes each body from base64,
 * unzips it, keeps the JSON text in batches and replies with the text in answer. One test follows
 * an event from EventLogger into the store and out through EventFlusher; the other has the server
 * refuse a batch with code 1, then accept it with code 0.
 */
package app.sync

import analytics.EventLogger
import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.FileLock2
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import sync.SyncDispatcher
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

@RunWith(AndroidJUnit4::class)
class EventUploadTest {
    /** A loopback /sync endpoint that keeps each batch and answers [answer]. */
    private val batches = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it
     * between flushes.
     */
    @Volatile private var answer = """{"code":0}"""
    /**
     * Port 0 lets the system pick a free port; serverUrl reads the chosen one back from
     * server.address.
     */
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
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After fun stop() = server.stop(0)

    /** Whether a record in [store] holds [text]. */
    private fun stored(store: EventStore, text: String) = store.directory.listFiles().orEmpty()
        .any { String(EventStore.readRecord(it).data).contains(text) }

    @Test fun loggedEventIsStoredThenUploaded() {
        // App.onCreate started the tracker; the event reaches the store once its first report ran.
        EventLogger.logEvent(null, "event_splash")
        val store = EventLogger.tracker!!.dispatcher.queue
        // Polls every 50 ms for up to 20 s, since logging does not put the event in the store at
        // once.
        val deadline = System.currentTimeMillis() + 20_000
        while (!stored(store, "\"event_splash\"") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(stored(store, "\"event_splash\""))

        // A flusher aimed at the loopback server runs one flush directly on this thread.
        EventFlusher(app, serverUrl, "app", store, FileLock2(File(app.filesDir, "state.lock"))).flushTask.run()
        assertTrue(batches.any { it.contains("\"#event_name\":\"event_splash\"") })
        assertFalse(stored(store, "\"event_splash\""))
    }

    @Test fun refusedBatchStaysStoredAndIsSentAgain() {
        val dispatcher = SyncDispatcher(app)
        // The event is tracked before init gives the dispatcher its server, app name and distinct
        // ID; the resent batch is still expected to carry device-1.
        dispatcher.client.track(hashMapOf<String, Any>("sound" to "whistle"), "event_sound_detail_click")
        dispatcher.init(serverUrl, "app", "device-1")
        answer = """{"code":1}"""
        dispatcher.flusher.flushTask.run()
        // A reply code of 1 leaves the record in the queue.
        assertTrue(stored(dispatcher.queue, "event_sound_detail_click"))

        answer = """{"code":0}"""
        dispatcher.flusher.flushTask.run()
        assertFalse(stored(dispatcher.queue, "event_sound_detail_click"))
        val resent = batches.last()
        assertTrue(resent, resent.contains("\"#event_name\":\"event_sound_detail_click\""))
        assertTrue(resent, resent.contains("\"#distinct_id\":\"device-1\""))
    }
}
