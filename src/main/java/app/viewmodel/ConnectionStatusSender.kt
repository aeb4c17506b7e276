/*
 * Forwards each VPN state update to a StatusCollector holding this view model, suspending while it
 * collects.
 */
package app.viewmodel

import app.flow.StatusCollector
import app.vpn.VpnStateHolder

class ConnectionStatusSender(private val viewModel: VpnViewModel) {
    suspend fun run() {
        VpnStateHolder.vpnStateFlow.collect(StatusCollector(5, viewModel))
    }
}
