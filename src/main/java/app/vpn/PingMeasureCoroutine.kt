package app.vpn

import com.alvotix.android.core.connection.ConnectionPreference
import com.alvotix.android.core.connection.ServerSelector
import com.alvotix.android.core.subscription.ServerItem
import java.util.concurrent.ConcurrentHashMap
import talravan.LatencyProber

/** Measures the median latency to [proxy]'s ping target and stores it in [probe] under its id. */
internal class PingMeasureCoroutine(
    private val proxy: ServerItem,
    private val index: ConnectionPreference,
    private val probe: ConcurrentHashMap<String, Int>,
) {
    fun invokeSuspend() {
        // Servers without a ping target are skipped, leaving any earlier entry untouched.
        val target = ServerSelector.pingTarget(proxy, index) ?: return
        val host = target.first
        val port = target.second
        val disc = LatencyProber.sampleMedian(host, port)
        // A null median stores nothing, so a failed probe keeps the previous value.
        disc?.let {
            probe[proxy.id] = it.toInt()
        }
    }
}
