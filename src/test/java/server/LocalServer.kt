package server

import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** The setting that App.baseUrl reads. */
const val BASE_URL_PROPERTY = "app.base_url"

/**
 * Before any test (and so before any App reads its base URL), picks a free loopback port for the local server and
 * points the base URL at it. Named as a surefire listener in pom.xml.
 */
class ReservePort : RunListener() {
    override fun testRunStarted(description: Description?) {
        val port = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
    }
}

/** One server for the tests that need it, at the base URL's port (a free one when nothing set it). */
object LocalServer {
    val server: ToolApiServer by lazy {
        ToolApiServer().start(System.getProperty(BASE_URL_PROPERTY)?.let { URI(it).port } ?: 0)
            .also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    }
}
