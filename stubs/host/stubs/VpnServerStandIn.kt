// Stand-in for one VPN server that the config list names, and for the Internet behind it, on this machine, with a
// round-trip time of its own. A TLS handshake (how the app measures latency) is refused after that time. A tunnel
// from the Xray core stand-in (a line "host:port", then the traffic) is answered as the Internet answers a
// connectivity check: an HTTP request for /generate_204 gets 204 No Content after that time, anything else 404.
// Nothing leaves this machine. While [online] is false it cuts every connection at once, as a server that is down.
package stubs

import java.io.BufferedInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class VpnServerStandIn(@Volatile var latencyMs: Long) : AutoCloseable {
    private val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = listener.localPort
    @Volatile var online = true
    /** The targets that tunnels asked for, in order. */
    val tunnelled: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        thread(isDaemon = true, name = "vpn-server") {
            while (!listener.isClosed) {
                val socket = runCatching { listener.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) } }
            }
        }
    }

    private fun serve(socket: Socket) = socket.use {
        if (!online) return
        val input = BufferedInputStream(socket.getInputStream())
        input.mark(1)
        val first = input.read()
        input.reset()
        if (first < 0) return
        Thread.sleep(latencyMs)
        if (first == 0x16) return
        tunnelled += input.line()
        val path = input.line().split(' ').getOrNull(1)
        while (input.line().isNotEmpty()) continue
        val status = if (path?.endsWith("/generate_204") == true) "204 No Content" else "404 Not Found"
        socket.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
    }

    private fun InputStream.line(): String = buildString {
        while (true) {
            val b = read()
            if (b < 0 || b == '\n'.code) break
            if (b != '\r'.code) append(b.toChar())
        }
    }

    override fun close() = listener.close()
}
