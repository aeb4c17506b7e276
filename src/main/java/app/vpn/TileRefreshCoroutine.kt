package app.vpn

import android.service.quicksettings.Tile
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.OrrisTileService

internal class TileRefreshCoroutine(private val service: OrrisTileService) {

    suspend fun run() {
        // Mirrors the shared VPN state into the quick-settings tile; the state flow never completes.
        VpnStateHolder.vpnStateFlow.collect { vpnState ->
            service.qsTile?.apply {
                // Only DISCONNECTED shows inactive; every other status lights the tile. A null
                // qsTile skips the update.
                state = if (vpnState.status == ConnectionState.DISCONNECTED) Tile.STATE_INACTIVE else Tile.STATE_ACTIVE
                updateTile()
            }
        }
    }
}
