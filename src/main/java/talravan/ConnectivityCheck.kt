package talravan

import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

object ConnectivityCheck {

    @Volatile var lastError: String? = null

    private val targets = listOf(
        "http://cp.cloudflare.com/generate_204",
        "http://www.gstatic.com/generate_204",
    )

    /**
     * Targets are tried in order, and the first 204 or 200 returns true. lastError holds the
     * latest exception only; a non-success status leaves it unchanged.
     */
    fun check(port: Int, timeoutMs: Int = 10000): Boolean {
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))
        lastError = null
        for (url in targets) {
            try {
                val conn = URL(url).openConnection(proxy) as HttpURLConnection
                conn.connectTimeout = timeoutMs
                conn.readTimeout = timeoutMs
                // A redirect returns its 3xx code instead of being followed, so it counts as a
                // failure.
                conn.instanceFollowRedirects = false
                conn.useCaches = false
                try {
                    val code = conn.responseCode
                    if (code == HttpURLConnection.HTTP_NO_CONTENT ||
                        code == HttpURLConnection.HTTP_OK
                    ) return true
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                lastError = "${e.javaClass.simpleName}: ${e.message}"
            }
        }
        return false
    }
}
