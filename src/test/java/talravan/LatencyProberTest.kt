package talravan

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

class LatencyProberTest {
    @Test
    fun measuresAHostThatAnswersAndNotOneThatDoesNot() {
        // A listener on this machine accepts at once, under the 3 ms mark, so the prober goes on to time a TLS
        // handshake; this listener never answers it, so the handshake runs into its read timeout (2 × 150 ms).
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { server ->
            val held = mutableListOf<java.net.Socket>()
            thread(isDaemon = true) { while (!server.isClosed) runCatching { held += server.accept() } }
            val ms = LatencyProber.measure("127.0.0.1", server.localPort, timeoutMs = 150)!!
            assertTrue("took $ms ms", ms >= LatencyProber.LOCAL_INTERCEPT_MS)
            assertTrue(LatencyProber.sampleMedian("127.0.0.1", server.localPort, timeoutMs = 150)!! >= LatencyProber.LOCAL_INTERCEPT_MS)
        }
        val closedPort = ServerSocket(0).use { it.localPort }
        assertNull(LatencyProber.measure("127.0.0.1", closedPort, timeoutMs = 150))
        assertNull(LatencyProber.sampleMedian("127.0.0.1", closedPort, timeoutMs = 150))
        assertNull(LatencyProber.resolveV4("::1"))
    }
}
