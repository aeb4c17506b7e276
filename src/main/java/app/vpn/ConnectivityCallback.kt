package app.vpn

import android.net.ConnectivityManager
import android.net.Network
import com.alvotix.android.vpn.AlvoTixService

/**
 * Follows the default network for [service]: while there is none, a silent tunnel is not reconnected,
 * since a failed probe then says nothing about the server.
 */
class ConnectivityCallback(
    private val cm: ConnectivityManager,
    private val service: AlvoTixService,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        service.network = network
        service.reconnectOnSilence = true
    }

    override fun onLost(network: Network) {
        // Another default network may already have taken over.
        if (cm.activeNetwork == null || cm.activeNetwork == network) {
            service.network = null
            service.reconnectOnSilence = false
        }
    }
}
