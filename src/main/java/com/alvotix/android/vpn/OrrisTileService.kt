package com.alvotix.android.vpn

import android.service.quicksettings.TileService
import app.vpn.TileRefreshCoroutine
import app.vpn.VpnStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The Quick Settings tile: lit while the VPN is on, and a tap turns it on or off. */
class OrrisTileService : TileService() {
    private var scope: CoroutineScope? = null

    override fun onStartListening() {
        super.onStartListening()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            it.launch { TileRefreshCoroutine(this@OrrisTileService).run() }
        }
    }

    override fun onStopListening() {
        scope?.cancel()
        scope = null
        super.onStopListening()
    }

    override fun onClick() {
        VpnStateHolder.toggle(this)
    }
}
