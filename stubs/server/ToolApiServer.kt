// Stand-in for the app's own server (App.baseUrl: /tool-api/... and the events' /sync): a small local HTTP server.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.protobuf.nano.MessageNano
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.fcm.nano.FcmProto
import com.zenralix.matrix.api.UniqueIdInterceptor
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import com.zenralix.news.nano.NewsProto
import com.zenralix.notification.nano.RecallProto
import fcm.nano.Fcm
import java.io.File
import policy.nano.Report
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import tracking.nano.Track

/**
 * Speaks the client's protocol: POST bodies are protobuf-nano requests, answers are an HttpProtoResponse
 * envelope (status 0 and the response message in data). Callers are told apart by their install id
 * (header [UniqueIdInterceptor.HEADER]); each gets a secure code (its trackId) and a friend list.
 * Ad reports, like the FCM and attribution calls, are recorded. Contents and news come from [dataFile], filtered by language (English when none match).
 * Start with `ToolApiServer().start()` (loopback, free port) and point App.baseUrl at [baseUrl] (system property
 * app.base_url, before the app first calls the server).
 */
class ToolApiServer(private val dataFile: File = File("stubs/server/content.json")) {

    private class Friend(var nickName: String, var trackState: Int)

    private class Caller(val trackId: String) {
        val friends = LinkedHashMap<String, Friend>()
        var location: Track.Location? = null
        var trackingAllowedState = 0
    }

    private var http: HttpServer? = null
    private val callers = HashMap<String, Caller>()
    private val byCode = HashMap<String, Caller>()
    private val random = SecureRandom()

    /** What each endpoint got, by path: the requests (/sync: the text bodies), oldest first. */
    val received = LinkedHashMap<String, MutableList<Any>>()

    var port = 0
        private set

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Serves on that loopback port (0: a free one); after [stop] it can start again, keeping what it knows. */
    fun start(port: Int = this.port): ToolApiServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
            this@ToolApiServer.port = address.port
        }
        return this
    }

    fun stop() = http?.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val path = exchange.requestURI.path
        if (path.endsWith("/sync")) {
            record(path, String(body))
            return reply(exchange, 200, """{"code":0}""".toByteArray())
        }
        val installId = exchange.requestHeaders.getFirst(UniqueIdInterceptor.HEADER).orEmpty()
        val envelope = HttpProtoResponse()
        try {
            val data = synchronized(this) { answer(path, installId, body) }
                ?: return reply(exchange, 404, "no such endpoint: $path".toByteArray())
            envelope.data = MessageNano.toByteArray(data)
        } catch (e: IllegalArgumentException) {
            envelope.status = 1
            envelope.error = e.message
        }
        reply(exchange, 200, MessageNano.toByteArray(envelope))
    }

    private fun reply(exchange: HttpExchange, code: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun record(path: String, what: Any) {
        synchronized(this) { received.getOrPut(path) { ArrayList() }.add(what) }
    }

    private fun <T : MessageNano> read(path: String, request: T, body: ByteArray): T =
        MessageNano.mergeFrom(request, body).also { record(path, it) }

    private fun caller(installId: String): Caller {
        require(installId.isNotEmpty()) { "no install id" }
        return callers.getOrPut(installId) {
            var code: String
            do {
                code = (1..8).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
            } while (byCode.containsKey(code))
            Caller(code).also { byCode[code] = it }
        }
    }

    /** The caller's friend list as the client shows it: a friend's location only when that friend allows tracking. */
    private fun users(me: Caller): Array<Track.TrackUserInfo> = me.friends.map { (code, friend) ->
        val other = byCode.getValue(code)
        Track.TrackUserInfo().apply {
            trackId = code
            nickName = friend.nickName
            trackState = friend.trackState
            trackingAllowedState = other.trackingAllowedState
            if (other.trackingAllowedState == 1) other.location?.let { location = it }
        }
    }.toTypedArray()

    private fun answer(path: String, installId: String, body: ByteArray): MessageNano? = when (path) {
        "/tool-api/ptrack/get_track_id" -> caller(installId).let {
            Track.GetTrackIdResponse().apply { trackId = it.trackId; trackingAllowedState = it.trackingAllowedState }
        }
        "/tool-api/ptrack/add_tracking_user" -> {
            val request = read(path, Track.AddTrackingUserRequest(), body)
            val me = caller(installId)
            require(request.nickName.isNotBlank()) { "empty nickName" }
            // An unknown code or the caller's own code adds nobody: the answer's list stays empty.
            if (request.trackId == me.trackId || !byCode.containsKey(request.trackId)) {
                Track.AddTrackingUserResponse()
            } else {
                me.friends.getOrPut(request.trackId) { Friend(request.nickName, request.trackState) }
                Track.AddTrackingUserResponse().apply { users = users(me) }
            }
        }
        "/tool-api/ptrack/remove_tracking_user" -> {
            val request = read(path, Track.RemoveTrackingUserRequest(), body)
            val me = caller(installId)
            me.friends.remove(request.trackId)
            Track.RemoveTrackingUserResponse().apply { users = users(me) }
        }
        "/tool-api/ptrack/modify_tracking_user" -> {
            val request = read(path, Track.ModifyTrackingUserRequest(), body)
            val me = caller(installId)
            me.friends[request.trackId]?.let {
                // Empty name or state 0 keeps what is there (the rename sends state 0).
                if (request.nickName.isNotBlank()) it.nickName = request.nickName
                if (request.trackState != 0) it.trackState = request.trackState
            }
            Track.ModifyTrackingUserResponse().apply { users = users(me) }
        }
        "/tool-api/ptrack/get_tracking_users" ->
            Track.GetTrackingUsersResponse().apply { users = users(caller(installId)) }
        "/tool-api/ptrack/report_location" -> {
            val request = read(path, Track.ReportLocationRequest(), body)
            val me = caller(installId)
            // A report without a place (sharing just turned on or off) keeps the last one.
            request.location?.let { me.location = it }
            me.trackingAllowedState = request.trackingAllowedState
            Track.ReportLocationResponse()
        }
        "/tool-api/get-contents" -> {
            val request = read(path, RecallProto.NotificationRequest(), body)
            RecallProto.NotificationResponse().apply {
                notifications = inLanguage("contents", request.languageCode, RecallProto.NotificationInfo::class.java)
                ttl = System.currentTimeMillis() + TTL_MS
            }
        }
        "/tool-api/news/get_news_v3" -> {
            val request = read(path, NewsProto.NewsRequest(), body)
            NewsProto.NewsResponse().apply {
                news = inLanguage("news", request.languageCode, NewsProto.NewsInfo::class.java)
                ttl = System.currentTimeMillis() + TTL_MS
                notificationStyleCharacterLimit = data().getAsJsonObject("characterLimits").entrySet().map {
                    NewsProto.NewsResponse.NotificationStyleCharacterLimitEntry().apply { key = it.key; value = it.value.asInt }
                }.toTypedArray()
            }
        }
        // These only record what they get.
        "/tool-api/news/report" -> NewsProto.NewsReportResponse().also { read(path, NewsProto.NewsReportRequest(), body) }
        "/tool-api/fcm/fcm-token" -> FcmProto.FcmTokenResponse().also { read(path, FcmProto.FcmTokenRequest(), body) }
        "/tool-api/update-client-info" -> HttpProtoResponse().also { read(path, Fcm.UpdateClientInfoRequest(), body) }
        "/tool-api/attribute" -> AttributeProto.AttributeResponse().also { read(path, AttributeProto.AttributeRequest(), body) }
        "/tool-api/ad-report" -> Report.AdReportResponse().also { read(path, Report.AdReportRequest(), body) }
        else -> null
    }

    private fun data(): JsonObject = gson.fromJson(dataFile.readText(), JsonObject::class.java)

    private fun <T> inLanguage(key: String, language: String, type: Class<T>): Array<T> {
        val items = data().getAsJsonArray(key).map { it.asJsonObject }
        val wanted = language.ifEmpty { "en" }
        val chosen = items.filter { it.get("language")?.asString == wanted }.ifEmpty { items.filter { it.get("language")?.asString == "en" } }
        @Suppress("UNCHECKED_CAST")
        val array = java.lang.reflect.Array.newInstance(type, chosen.size) as Array<T>
        chosen.forEachIndexed { i, item -> array[i] = gson.fromJson(item, type) }
        return array
    }

    companion object {
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private const val TTL_MS = 6 * 60 * 60 * 1000L
        private val gson = Gson()
    }
}
