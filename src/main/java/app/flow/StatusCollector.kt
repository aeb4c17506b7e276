package app.flow

import android.net.TrafficStats
import android.os.Process
import androidx.lifecycle.viewModelScope
import app.viewmodel.TrafficMonitor
import app.viewmodel.VpnViewModel
import app.vpn.VpnState
import com.alvotix.android.data.model.ConnectionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Follows the tunnel for the home screen's counters: when it comes up, counts uptime and traffic from that moment
 * ([TrafficMonitor]); when it goes down, stops and clears them.
 */
@Suppress("UNUSED_PARAMETER")
class StatusCollector(private val kind: Int, private val viewModel: VpnViewModel) : FlowCollector<VpnState> {
    private var monitor: Job? = null

    override suspend fun emit(value: VpnState) {
        if (value.status == ConnectionState.CONNECTED) {
            if (monitor != null) return
            val uid = Process.myUid()
            viewModel.rxBaseline = TrafficStats.getUidRxBytes(uid)
            viewModel.txBaseline = TrafficStats.getUidTxBytes(uid)
            val since = value.connectedAtMs ?: System.currentTimeMillis()
            monitor = viewModel.viewModelScope.launch { TrafficMonitor(viewModel, since, uid).run() }
        } else {
            monitor?.cancel()
            monitor = null
            viewModel.uptimeSeconds.longValue = 0L
            viewModel.downloadRate.longValue = 0L
            viewModel.uploadRate.longValue = 0L
        }
    }
}
