package app.vpn

import com.alvotix.android.core.connection.LogBuffer
import com.alvotix.android.core.subscription.ServerVariant
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.AlvoTixService
import kotlinx.coroutines.delay
import talravan.ConnectivityCheck

/** Watches an Auto LTE tunnel: while it stays up on [socksPort], checks every 30 s that traffic passes and logs when it stops. */
object LteWatcher {
    suspend fun watch(variant: ServerVariant, socksPort: Int, service: AlvoTixService) {
        var passing = true
        while (true) {
            delay(30_000L)
            val state = VpnStateHolder.state.value
            if (state.status != ConnectionState.CONNECTED || state.socksPort != socksPort) return
            val ok = !service.reconnectOnSilence || ConnectivityCheck.check(socksPort)
            if (ok != passing) LogBuffer.add("auto lte: ${variant.remark} ${if (ok) "passes traffic again" else "passes no traffic"}")
            passing = ok
        }
    }
}
