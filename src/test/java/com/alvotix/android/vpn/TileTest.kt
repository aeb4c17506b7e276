/*
 * Drives the quick-settings tile through its listening lifecycle and checks two things: that the
 * tile's state follows VpnStateHolder, and that each click starts the service with the action
 * opposite to the current status.
 */
package com.alvotix.android.vpn

import android.service.quicksettings.Tile
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.SignedInApp
import testdata.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class TileTest {
    @Test
    fun tileShowsTheStateAndToggles() {
        val app = RuntimeEnvironment.getApplication() as OrrisApp
        val tile = Robolectric.buildService(OrrisTileService::class.java).create().get()
        tile.onStartListening()
        // waitUntil runs the main looper in 100 ms steps until the tile reflects the state,
        // failing after 15 s.
        waitUntil { tile.qsTile.state == Tile.STATE_INACTIVE }
        VpnStateHolder.update(VpnState(status = ConnectionState.CONNECTED))
        waitUntil { tile.qsTile.state == Tile.STATE_ACTIVE }

        tile.onClick()
        assertEquals("com.alvotix.action.STOP_VPN", shadowOf(app).nextStartedService.action)
        // The status is set by hand because the started service is only recorded by Robolectric,
        // not run, so nothing reports the stop.
        VpnStateHolder.update(VpnState(status = ConnectionState.DISCONNECTED))
        tile.onClick()
        assertEquals("com.alvotix.action.START_VPN", shadowOf(app).nextStartedService.action)
        tile.onStopListening()
    }
}
