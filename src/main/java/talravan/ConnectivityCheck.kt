/*
 * Checks and prepares a local SOCKS proxy on 127.0.0.1. check sends HTTP requests through the
 * proxy to each no-content endpoint in turn and succeeds on the first 204 or 200 status. pick
 * finds a loopback port that can be bound. waitListening polls until something accepts connections
 * on a port.
 */
package talravan

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.net.URL

object ConnectivityCheck {

    /**
     * Volatile so another thread reading it sees what check wrote. It is reset to null at the
     * start of each check. It keeps the text of the latest exception, even when a later target
     * then succeeds.
     */
    @Volatile var lastError: String? = null

    private val targets = listOf(
        "http://cp.cloudflare.com/generate_204",
        "http://www.gstatic.com/generate_204",
    )

    fun check(port: Int, timeoutMs: Int = 10000): Boolean {
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))
        lastError = null
        for (url in targets) {
            try {
                val conn = URL(url).openConnection(proxy) as HttpURLConnection
                conn.connectTimeout = timeoutMs
                conn.readTimeout = timeoutMs
                // Redirects are not followed, so a 3xx reply is read as its own status and fails
                // that target.
                conn.instanceFollowRedirects = false
                conn.useCaches = false
                try {
                    val code = conn.responseCode
                    if (code == HttpURLConnection.HTTP_NO_CONTENT ||
                        code == HttpURLConnection.HTTP_OK
                    ) return true
                } finally {
                    // The connection is released on every path, including the early return true.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                // Only exceptions are recorded. A reply with another status moves on to the next
                // target and leaves lastError unchanged, and each exception overwrites the
                // previous one.
                lastError = "${e.javaClass.simpleName}: ${e.message}"
            }
        }
        return false
    }

    /** The first port from [start] up that is free on 127.0.0.1. */
    fun pick(start: Int): Int {
        for (port in start until 65536) {
            try {
                // Binding with backlog 1 and closing at once only tests availability. Another
                // process may still take the port before the caller binds it.
                ServerSocket(port, 1, InetAddress.getLoopbackAddress()).close()
                return port
            } catch (_: IOException) {
            }
        }
        throw IOException("no free local port from $start")
    }

    /** Waits up to [timeoutMs] for 127.0.0.1:[port] to take connections. */
    fun waitListening(port: Int, timeoutMs: Long): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            try {
                Socket(InetAddress.getLoopbackAddress(), port).close()
                return true
            } catch (_: IOException) {
                // Each refused attempt waits 100 ms. A timeoutMs of zero or less returns false
                // without trying once.
                Thread.sleep(100)
            }
        }
        return false
    }
}
