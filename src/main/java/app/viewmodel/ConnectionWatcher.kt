/*
 * Runs one pass: a disconnected or failed tunnel first gets a full refresh, then subscriptions are
 * refreshed and a ping refresh is started, whatever the status.
 */
package app.viewmodel

import app.vpn.VpnStateHolder
import com.alvotix.android.data.model.ConnectionState

class ConnectionWatcher(private val viewModel: VpnViewModel) {
    suspend fun run() {
        val status = VpnStateHolder.vpnStateFlow.value.status
        if (status == ConnectionState.DISCONNECTED || status == ConnectionState.ERROR) {
            viewModel.subscriptions.refreshAll()
        }
        viewModel.subscriptions.refreshSubscriptions()
        viewModel.refreshPings()
    }
}
