package com.renrera.alertness.frozen

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Vibrator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import kotlinx.coroutines.awaitCancellation
import java.io.File
import server.LocalServer
import com.google.protobuf.nano.MessageNano
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.zenralix.matrix.api.UniqueIdInterceptor
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import java.net.HttpURLConnection
import java.net.URL
import matrix.AdProviderHandler
import tracking.nano.Track
import com.google.firebase.messaging.RemoteMessage
import com.renrera.alertness.frozen.fcm.FcmMessagingService
import java.time.Duration

/**
 * The app under Robolectric, as `./run` drives it: the manifest's Application, then the launcher activity (or
 * `open CLASS key=value...`), following every activity that the app starts, then the steps in `run.args`
  * (one word or value a line), on a phone-sized screen. Not picked up by `mvn test`: its name does not end in Test.
 * `data DIR` first keeps the app's data in DIR between runs: the app starts on it and it is saved back at the end.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [HostGeocoder::class])
class Launch {
    private val app by lazy { ApplicationProvider.getApplicationContext<android.app.Application>() }
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val current get() = stack.lastOrNull()?.get()
    private val steps = setOf("open", "click", "back", "wait", "text", "shot", "location", "input", "sound", "grant", "push", "notifications", "tap-notification", "friend", "drag", "slide", "code", "enter")
    private val mic = java.util.concurrent.LinkedBlockingQueue<Byte>()
    private val players = ArrayList<org.robolectric.shadows.ShadowMediaPlayer>()
    private val camera get() = shadowOf(app.getSystemService(CameraManager::class.java))

    companion object {
        /** The app's server (stubs/server), up before the app starts so that App.baseUrl points at it. */
        @BeforeClass @JvmStatic fun server() {
            println("SERVER: ${LocalServer.server.baseUrl}")
        }
    }

    @OptIn(InternalComposeUiApi::class)
    @Test fun run() {
        Thread { Thread.sleep(600_000); println("RUN: timed out"); System.exit(2) }.apply { isDaemon = true }.start()
        val args = System.getProperty("run.args", "").split('\n').filter { it.isNotEmpty() }.toMutableList()
        val data = if (args.firstOrNull() == "data") File(args[1]).also { args.subList(0, 2).clear() } else null
        // Before the app starts (it is created lazily): Robolectric's data folder for the package gets the saved data.
        data?.takeIf { it.isDirectory }?.copyRecursively(RuntimeEnvironment.getTempDirectory()
            .createIfNotExists(javaClass.`package`!!.name + "-dataDir").toFile(), overwrite = true)
        // The device: a microphone that hears the `sound` files (then silence, in real time), a torch, a player.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 88L)
                for (i in 0 until size) data[offset + i] = mic.poll() ?: 0
                return size
            }
        })
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // An hour a sound: the shadow doubles a looping player's pending events at each loop
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Endless animations (spinners, Lottie loops) hold still, as in Compose's own tests, so the looper can go idle.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation() }) }
        try {
            if (args.firstOrNull() != "open") start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            while (args.isNotEmpty()) {
                val step = args.removeAt(0)
                val values = ArrayList<String>()
                while (args.isNotEmpty() && args[0] !in steps) values += args.removeAt(0)
                println("STEP: $step ${values.joinToString(" ")}")
                val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
                step(step, values)
                settle()
                if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) println("TOAST: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
                val sound = players.filter { it.state == ShadowMediaPlayer.State.STARTED }
                    .map { p -> p.dataSource.javaClass.getDeclaredField("dataSource").apply { isAccessible = true }.get(p.dataSource).toString() }
                    .joinToString { it.substringAfterLast('/').toIntOrNull()?.let { id -> app.resources.getResourceEntryName(id) } ?: it }
                println("DEVICE: torch ${if (runCatching { camera.getTorchMode("0") }.getOrDefault(false)) "on" else "off"}, vibration " +
                    "${if (shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating) "on" else "off"}, sound ${sound.ifEmpty { "none" }}")
            }
        } catch (e: Throwable) {
            println("RUN STOPPED: $e")
            generateSequence(e.cause) { it.cause }.forEach { println("  caused by: $it") }
            e.stackTrace.take(8).forEach { println("    at $it") }
        }
        // Events the tracker uploaded to the server (/sync bodies: base64 of gzip JSON)
        LocalServer.server.received["/sync"]?.forEach { body -> println("SYNC: " + Regex("\"#event_name\":\"([^\"]+)").findAll(java.util.zip.GZIPInputStream(android.util.Base64.decode(body as String, 0).inputStream()).readBytes().decodeToString()).joinToString(" ") { it.groupValues[1] }) }
        println("ACTIVITY: ${current?.javaClass?.name}")
        texts().forEach { println("TEXT: $it") }
        // Pending preference writes reach the disk first, as when a process stops.
        data?.let { android.app.QueuedWork.waitToFinish(); it.deleteRecursively(); app.dataDir.copyRecursively(it) }
    }

    private fun step(step: String, values: List<String>) = when (step) {
        "open" -> start(Intent().setClassName(app, values[0]).apply {
            values.drop(1).forEach { val (k, v) = it.split('=', limit = 2); putExtra(k, v) }
        })
        "click" -> click(values.joinToString(" "))
        "back" -> current!!.let { if (it is ComponentActivity) it.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") it.onBackPressed() }
        // a tenth of the time passes for real too, for the app's background threads
        "wait" -> repeat((values[0].toLong() / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        "input" -> input(values.joinToString(" "))
        "enter" -> (fields().firstOrNull { it.focused } ?: error("no focused text field")).enter()
        "code" -> input(codeOf(values[0]))
        "drag" -> drag(values.dropLast(1).joinToString(" "), values.last().toFloat())
        "slide" -> slide(values.dropLast(1).joinToString(" "), values.last().toInt())
        "friend" -> friend(values[0], values[1].toDouble(), values[2].toDouble())
        "text" -> texts().forEach { println("TEXT: $it") }
        "sound" -> { // a 16-bit mono 44.1 kHz WAV file into the microphone; waits until it is heard
            File(values[0]).readBytes().let { b -> b.drop(b.indexOfData() + 8).forEach { mic.add(it) } }
            repeat(100) { if (mic.isNotEmpty() || it < 20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        }
        "grant" -> current!!.let { a -> // the user allows the permissions that the activity asked for last
            val asked = shadowOf(a).lastRequestedPermission
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        }
        "location" -> shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = values[0].toDouble()
            longitude = values[1].toDouble()
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        "shot" -> File(values[0]).outputStream().use {
            current!!.window.decorView.drawToBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            println("SHOT: ${values[0]}")
        }
        "push" -> Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(
            android.os.Bundle().apply { values.forEach { val (k, v) = it.split('=', limit = 2); putString(k, v) } }))
        "notifications" -> notifications().forEachIndexed { i, n -> println("NOTIFICATION ${i + 1}: ${notificationTexts(n).joinToString(" | ")}") }
        "tap-notification" -> notifications()[values[0].toInt() - 1].contentIntent.send()
        else -> error("unknown step $step")
    }

    /** A request of the install ID to the server's PATH; the answer's data. */
    private fun post(id: String, path: String, body: MessageNano) = (URL(LocalServer.server.baseUrl + "tool-api/ptrack/" + path).openConnection() as HttpURLConnection).run {
        doOutput = true
        setRequestProperty(UniqueIdInterceptor.HEADER, id)
        outputStream.use { it.write(MessageNano.toByteArray(body)) }
        HttpProtoResponse.parseFrom(inputStream.use { it.readBytes() }).data
    }

    /** The secure code of the install NAME on the server, which creates that install when it is new. */
    private fun codeOf(name: String) = Track.GetTrackIdResponse.parseFrom(post("friend-$name", "get_track_id", Track.GetTrackIdRequest())).trackId

    /** On the server: a friend NAME of this install, tracked, who shares the place LAT LNG; then the app asks for its list. */
    private fun friend(name: String, lat: Double, lng: Double) {
        val code = codeOf(name)
        post("friend-$name", "report_location", Track.ReportLocationRequest().apply {
            trackingAllowedState = 1
            location = Track.Location().apply { latitude = lat; longitude = lng }
        })
        post(AdProviderHandler.uniqueId, "add_tracking_user", Track.AddTrackingUserRequest().apply { trackId = code; nickName = name; trackState = 1 })
        UsersDataManager.instance.requestTrackingUsersData()
        repeat(50) {
            if (UsersDataManager.instance.responseFlow.replayCache.any { r -> r.data.orEmpty().any { it.nickName == name && it.location?.latitude == lat } }) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun start(intent: Intent) {
        println("START: ${intent.component?.className}")
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(intent.component!!.className) as Class<Activity> }
            .getOrElse { println("NOT BUILT: ${intent.component?.className}"); return }
        // The one below loses the window focus; one that finished goes (with its dialogs).
        stack.lastOrNull()?.let { if (it.get().isFinishing) close() else it.pause().windowFocusChanged(false).stop() }
        stack += Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true)
        settle()
    }

    /** Runs what is due, starts the activities the app asked for, and closes the finished ones. */
    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                if (next.component?.packageName == app.packageName) start(next) else println("INTENT: $next ${next.dataString ?: ""} ${next.extras ?: ""}")
                return@repeat
            }
            val top = stack.lastOrNull() ?: return
            if (!top.get().isFinishing) return
            close()
            stack.lastOrNull()?.restart()?.resume()?.windowFocusChanged(true)
        }
    }

    private fun close() {
        val top = stack.removeAt(stack.size - 1)
        println("FINISH: ${top.get().javaClass.name}")
        top.pause().stop().destroy()
        // Its result goes to the one below, if that one started it for a result
        val done = shadowOf(top.get())
        stack.lastOrNull()?.let { runCatching { shadowOf(it.get()).receiveResult(top.get().intent, done.resultCode, done.resultIntent) } }
    }

    /** The root views of the current activity and of the windows above it (dialogs). */
    private fun roots(): List<View> {
        val others = stack.dropLast(1).map { it.get().window.decorView }
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.map { global.getRootView(it) }.filter { it !in others && it.isShown }
    }

    private class Item(val text: String, val root: View, val x: Float, val y: Float)

    private fun items(): List<Item> = roots().flatMap { root ->
        val out = ArrayList<Item>()
        fun walk(v: View) {
            // Compose measures on draw, which a window without a surface never gets: lay out what changed first.
            // Unmerged: each text and icon at its own place
            if (v is RootForTest) v.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false).forEach { n ->
                val words = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                    listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
                val b = n.boundsInWindow
                words.forEach { out += Item(it, root, b.center.x, b.center.y) }
                if (words.isEmpty() && n.config.getOrNull(SemanticsActions.OnClick) != null) out += Item("", root, b.center.x, b.center.y)
            }
            val words = listOfNotNull((v as? TextView)?.text?.toString(), v.contentDescription?.toString())
            if (v.isShown && words.isNotEmpty()) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                words.forEach { out += Item(it, root, at[0] + v.width / 2f, at[1] + v.height / 2f) }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** A notification's title and text, else the texts of its own layout. */
    private fun notificationTexts(n: Notification): List<String> {
        val views = n.headsUpContentView ?: n.bigContentView ?: n.contentView
            ?: return listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).map { it.toString() }
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(views.apply(app, android.widget.FrameLayout(app)))
        return out
    }

    private fun ByteArray.indexOfData() = (12 until size - 4).first { String(this, it, 4) == "data" }

    /** A text field shown (Compose or View): typing into it, and the keyboard's action key (search, done, go, next). */
    private class Field(val focused: Boolean, val empty: Boolean, val type: (String) -> Unit, val enter: () -> Unit)

    private fun fields() = roots().flatMap { root ->
        val out = ArrayList<Field>()
        fun walk(v: View) {
            if (v is RootForTest) v.semanticsOwner.getAllSemanticsNodes(true).forEach { n ->
                val set = n.config.getOrNull(SemanticsActions.SetText) ?: return@forEach
                val empty = n.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
                out += Field(n.config.getOrNull(SemanticsProperties.Focused) == true, empty, { set.action?.invoke(AnnotatedString(it)) }) {
                    n.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
                    println("ENTER: ${n.config.getOrNull(SemanticsProperties.ImeAction)}")
                }
            }
            if (v is EditText && v.isShown) out += Field(v.isFocused, v.text.isEmpty(), { v.setText(it) }) {
                val action = v.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION
                v.onEditorAction(action)
                println("ENTER: $action")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    /** A keyboard's typing: into the focused text field, else the first empty one. */
    private fun input(text: String) {
        val fields = fields()
        (fields.firstOrNull { it.focused } ?: fields.firstOrNull { it.empty } ?: error("no focused or empty text field")).type(text)
        println("INPUT: $text")
    }

    private fun texts() = items().map { it.text }.filter { it.isNotBlank() }

    /** A finger put on the node or view that shows TEXT and moved DY pixels down (up when negative), then lifted. */
    private fun drag(text: String, dy: Float) {
        val item = items().lastOrNull { it.text == text } ?: error("nothing shows \"$text\"")
        swipe(item.root, item.x, item.y, 0f, dy)
        println("DRAGGED: $text $dy")
    }

    /** A finger on the thumb of the seek bar nearest below TEXT, moved to PERCENT of its track. */
    private fun slide(text: String, percent: Int) {
        val label = items().lastOrNull { it.text == text } ?: error("nothing shows \"$text\"")
        val bars = ArrayList<Pair<android.widget.SeekBar, IntArray>>() // each with its place in the window
        fun walk(v: View) {
            if (v is android.widget.SeekBar && v.isShown) bars += v to IntArray(2).also { v.getLocationInWindow(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(label.root)
        val (bar, at) = bars.filter { it.second[1] > label.y }.minByOrNull { it.second[1] } ?: error("no seek bar below \"$text\"")
        val track = (bar.width - bar.paddingLeft - bar.paddingRight).toFloat()
        val x = at[0] + bar.paddingLeft + track * bar.progress / bar.max
        swipe(label.root, x, at[1] + bar.height / 2f, at[0] + bar.paddingLeft + track * percent / 100 - x, 0f)
        println("SLID: $text ${bar.progress * 100 / bar.max}%")
    }

    private fun swipe(root: View, x: Float, y: Float, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        (0..11).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val e = MotionEvent.obtain(t, t + 16L * i, action, x + dx * minOf(i, 10) / 10, y + dy * minOf(i, 10) / 10, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    private fun click(words: String) {
        val all = items()
        val text = words.removeSuffix(" <").removeSuffix(" >").removeSuffix(" ^")
        val shown = all.lastOrNull { it.text == text } ?: all.lastOrNull { it.text.contains(text, true) }
            ?: error("nothing shows \"$text\"")
        // "TEXT <" / "TEXT >" / "TEXT ^": the nearest unlabelled clickable left / right of it on its row, or above it (an icon)
        val near = 24 * app.resources.displayMetrics.density
        val icons = all.filter { it.text.isEmpty() && it.root == shown.root }
        val row = icons.filter { Math.abs(it.y - shown.y) < near }
        val item = when (words.last()) {
            '^' -> icons.filter { Math.abs(it.x - shown.x) < near && it.y < shown.y }.maxByOrNull { it.y }
            '<' -> row.filter { it.x < shown.x }.maxByOrNull { it.x }
            '>' -> row.filter { it.x > shown.x }.minByOrNull { it.x }
            else -> shown
        } ?: error("no icon beside \"$text\"")
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val e = MotionEvent.obtain(t, t + 50L * it, it, item.x, item.y, 0)
            item.root.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        println("CLICKED: $words")
    }
}
