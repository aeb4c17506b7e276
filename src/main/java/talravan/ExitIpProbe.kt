/*
 * Finds the public address that traffic leaves from when it goes through the local SOCKS proxy,
 * and maps it back to a server tag. exitIp fetches a trace page and parseTraceIp reads its ip=
 * line. resolve turns each tag's host into IPv4 addresses, and match returns the first tag whose
 * list holds the exit address.
 */
package talravan

import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

object ExitIpProbe {

    private const val TRACE_URL = "https://www.cloudflare.com/cdn-cgi/trace"

    fun exitIp(port: Int): String? = try {
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))
        val conn = URL(TRACE_URL).openConnection(proxy) as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 10000
        try {
            parseTraceIp(conn.inputStream.bufferedReader().readText())
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        // Network, stream and parse failures all come back as null rather than an exception.
        null
    }

    fun resolve(tagToHost: Map<String, String>): Map<String, List<String>> =
        tagToHost.mapValues { (_, host) ->
            try {
                // Only IPv4 addresses are kept. A host that fails to resolve maps to an empty list
                // and so never matches.
                InetAddress.getAllByName(host)
                    .filterIsInstance<Inet4Address>()
                    .mapNotNull { it.hostAddress }
            } catch (_: Exception) {
                emptyList()
            }
        }

    fun match(servers: Map<String, List<String>>, exit: String): String? =
        servers.entries.firstOrNull { exit in it.value }?.key

    fun parseTraceIp(trace: String): String? =
        trace.lineSequence().firstOrNull { it.startsWith("ip=") }
            ?.substring(3)?.trim()?.takeIf { it.isNotEmpty() }
}
