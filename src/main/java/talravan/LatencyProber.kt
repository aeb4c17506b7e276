/*
 * Estimates latency to servers in milliseconds from TCP connect times over IPv4. A connect faster
 * than LOCAL_INTERCEPT_MS is treated as suspect and replaced by the time of a TLS handshake on a
 * new connection. The first measure takes one or two samples, and sampleMedian takes several and
 * passes them to ServerSelector.median. The suspend measure runs PingMeasureCoroutine for every
 * candidate in parallel on the IO dispatcher, all sharing one concurrent score map.
 */
package talravan

import app.vpn.PingMeasureCoroutine
import com.alvotix.android.core.connection.ConnectionPreference
import com.alvotix.android.core.subscription.ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object LatencyProber {

    fun measure(host: String, port: Int, timeoutMs: Int = 2500): Int? {
        val addr = resolveV4(host) ?: return null
        // Example: a first sample of 2 ms switches to TLS timing. A first sample of 600 ms and a
        // second of 450 ms give 450. A first sample of 300 ms is returned without a second try.
        val first = handshake(addr, port, timeoutMs) ?: return null
        // A connect faster than LOCAL_INTERCEPT_MS is checked again with a TLS handshake.
        if (first < LOCAL_INTERCEPT_MS) return tlsRoundTrip(addr, host, port, timeoutMs)

        // Slow first sample: take the better of two.
        if (first > 400) {
            val second = handshake(addr, port, timeoutMs)
            if (second != null && second < first) return second
        }
        return first
    }

    private fun handshake(addr: InetAddress, port: Int, timeoutMs: Int): Int? = try {
        Socket().use { s ->
            s.tcpNoDelay = true
            val start = System.nanoTime()
            s.connect(InetSocketAddress(addr, port), timeoutMs)
            // Only the connect is timed. Milliseconds are rounded down and clamped to at least 1,
            // so a reachable host never yields 0.
            Math.max(1, ((System.nanoTime() - start) / 1_000_000).toInt())
        }
    } catch (_: IOException) {
        null
    }

    // Times a TLS handshake over a fresh connection to the host.
    private fun tlsRoundTrip(addr: InetAddress, host: String, port: Int, timeoutMs: Int): Int? {
        var s = Socket()
        return try {
            s.connect(InetSocketAddress(addr, port), timeoutMs)
            // The read timeout is twice the connect timeout, giving the handshake more time.
            s.soTimeout = timeoutMs * 2
            // Every certificate chain is accepted through trustAll, so the handshake completes or
            // fails on timing alone, not on certificate checks.
            val ctx = SSLContext.getInstance("TLS").apply { init(null, trustAll, null) }
            // autoClose is true, so closing the TLS socket would also close s. The finally block
            // closes s directly.
            val ssl = ctx.socketFactory.createSocket(s, host, port, true) as SSLSocket
            val start = System.nanoTime()
            try {
                ssl.startHandshake()
            } catch (_: Exception) {
                // A handshake failing faster than LOCAL_INTERCEPT_MS counts as no answer.
                val took = (System.nanoTime() - start) / 1_000_000
                // A failed handshake taking LOCAL_INTERCEPT_MS or longer still counts, and its
                // elapsed time is returned below.
                if (took < LOCAL_INTERCEPT_MS) return null
            }
            Math.max(1, ((System.nanoTime() - start) / 1_000_000).toInt())
        } catch (_: Exception) {
            null
        } finally {
            try { s.close() } catch (_: Exception) {}
        }
    }

    /**
     * Threshold in milliseconds shared by both measuring functions.
     */
    const val LOCAL_INTERCEPT_MS = 3

    private val trustAll = arrayOf<TrustManager>(object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    })

    // Median of up to `size` samples.
    fun sampleMedian(host: String, port: Int, size: Int = 3, timeoutMs: Int = 1500): Int? {
        val addr = resolveV4(host) ?: return null
        val out = ArrayList<Int?>()
        // Example: size 3 with samples 40, null and 55 passes [40, null, 55] to median. A null on
        // the first try stops at [null].
        for (i in 0 until size) {
            val hs = handshake(addr, port, timeoutMs)
            val v = if (hs != null && hs < LOCAL_INTERCEPT_MS)
                tlsRoundTrip(addr, host, port, timeoutMs)
            else hs
            out.add(v)
            // No answer on the first probe: stop sampling.
            if (i == 0 && v == null) break
        }
        return com.alvotix.android.core.connection.ServerSelector.median(out)
    }

    /** Measures every candidate at once; each median found goes into [scores] under the candidate's id. */
    suspend fun measure(candidates: List<ServerItem>, preference: ConnectionPreference, scores: ConcurrentHashMap<String, Int>) =
        coroutineScope {
            for (candidate in candidates) {
                // runInterruptible lets cancellation interrupt the blocking probe. coroutineScope
                // returns only after every launched job ends, and a failure in one cancels the
                // others.
                launch { runInterruptible(Dispatchers.IO) { PingMeasureCoroutine(candidate, preference, scores).invokeSuspend() } }
            }
        }

    fun resolveV4(host: String): InetAddress? = try {
        // Only the first IPv4 address is used. IPv6-only hosts and lookup failures give null,
        // which makes both measuring functions return null.
        InetAddress.getAllByName(host).firstOrNull { it is java.net.Inet4Address }
    } catch (_: Exception) {
        null
    }

}
