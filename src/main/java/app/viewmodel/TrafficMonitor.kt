/*
 * Loops until its coroutine is cancelled, writing the whole seconds since startTime and this UID's
 * byte totals, minus the view model's baselines, into observable state.
 */
package app.viewmodel

import android.net.TrafficStats
import kotlinx.coroutines.delay

class TrafficMonitor(private val viewModel: VpnViewModel, private val startTime: Long, private val uid: Int) {
    // Publishes uptime and the traffic counted since the baselines once per second.
    suspend fun run() {
        while (true) {
            // Integer division truncates, so 2999 ms shows as 2 seconds.
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            viewModel.uptimeSeconds.longValue = elapsed
            // A counter below its baseline would go negative; it is shown as 0 instead.
            val rx = (TrafficStats.getUidRxBytes(uid) - viewModel.rxBaseline).coerceAtLeast(0)
            viewModel.downloadRate.longValue = rx
            val tx = (TrafficStats.getUidTxBytes(uid) - viewModel.txBaseline).coerceAtLeast(0)
            viewModel.uploadRate.longValue = tx
            delay(1000)
        }
    }
}
