/*
 * Runs one of two VPN actions chosen by id: ids 0 and 1 both disconnect, and any other id toggles
 * the tunnel based on the current status in VpnStateHolder.
 */
package app.ui.screens

import app.vpn.VpnStateHolder
import app.viewmodel.VpnViewModel
import android.content.Context
import com.alvotix.android.data.model.ConnectionState

internal class VpnStateAction(
    private val vpnService: VpnViewModel,
    private val context: Context,
    private val id: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (id) {
            0, 1 -> {
                vpnService.disconnect(context)
            }

            else -> {
                val vpnState = VpnStateHolder.vpnState
                val state = vpnState.value
                val vpnState1 = state.status
                // When disconnected or failed, it connects using the selected subscription's id,
                // or null if none is selected; while disconnecting, the tap is ignored; any other
                // status stops the VPN.
                when (vpnState1) {
                    ConnectionState.DISCONNECTED, ConnectionState.ERROR -> {
                        val subscription = vpnService.findSelectedSubscription()
                        vpnService.connect(context, subscription?.id)
                    }
                    ConnectionState.DISCONNECTING -> Unit
                    else -> VpnStateHolder.stopVpn(context)
                }
            }
        }
    }
}
