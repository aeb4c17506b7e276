package app.util

import android.content.Context
import app.region.Region
import app.region.RoutingState
import app.vpn.VpnStateHolder
import com.alvotix.android.OrrisApp

object ConnectionUtils {
    /**
     * With a [region], routes that country's sites past the tunnel and (re)connects to the chosen location; without
     * one, disconnects.
     */
    fun connect(context: Context, app: OrrisApp, region: Region?) {
        if (region == null) {
            VpnStateHolder.stopVpn(context)
            return
        }
        app.settings.saveDirectRouting(RoutingState(true, region))
        VpnStateHolder.startVpn(context, app.subscriptions.selectedItem()?.id)
    }
}
