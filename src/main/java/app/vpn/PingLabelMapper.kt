package app.vpn

import com.alvotix.android.core.connection.ServerSelector
import com.alvotix.android.core.subscription.ServerItem

/** Mode 0 formats a server's ping label from [pings]; any other mode gives its latency rank. */
internal class PingLabelMapper(
    private val pings: Map<String, Int>,
    private val mode: Int,
) : (ServerItem) -> Any? {
    override fun invoke(item: ServerItem): Any? {
        return when (mode) {
            // A server named A with a ping of 42 is labelled "A 42ms".
            0 -> "${item.name} ${pings[item.id]}ms"
            else -> ServerSelector.latencyRank(pings, item)
        }
    }
}
