/*
 * With the tun interface shadowed, starts the VPN service directly for the auto item once the
 * subscription is loaded, and waits until the shared VPN state reports CONNECTED. Signing out must
 * leave the VPN connected and lead to a screen saying the VPN is on. Tapping Turn off there only
 * records a service intent, so the test feeds that intent back into the same service controller,
 * waits for DISCONNECTED and destroys the service.
 */
package com.alvotix.android.start

import android.content.Intent
import app.vpn.VpnStateHolder
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.AlvoTixService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp
import stubs.TunStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, shadows = [TunStandIn::class])
class SignOutVpnTest {
    @Test
    fun signOutLeavesTheVpnOnUntilTheSignInScreenTurnsItOff() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        val app = activity.application as OrrisApp
        // The service is started only after a finished fetch, so the auto item already exists in
        // the catalog.
        assertTrue(Screen.until(activity) { app.subscriptions.stateFlow.value.let { it.fetchedAtMs > 0 && !it.loading } })
        // create() then startCommand(0, 1) runs the service's start with flags 0 and start id 1.
        val service = Robolectric.buildService(AlvoTixService::class.java,
            Intent("com.alvotix.action.START_VPN").putExtra(AlvoTixService.EXTRA_ITEM_ID, "auto")).create().startCommand(0, 1)
        assertTrue(Screen.until(activity) { VpnStateHolder.state.value.status == ConnectionState.CONNECTED })

        Screen.tap(activity, "Account")
        Screen.await(activity, "Sign out")
        Screen.tap(activity, "Sign out")
        Screen.await(activity, "VPN stays on")
        Screen.tap(activity, "Sign out")
        Screen.await(activity, "VPN is on")
        assertEquals(ConnectionState.CONNECTED, VpnStateHolder.state.value.status)

        Screen.tap(activity, "Turn off")
        // Robolectric does not deliver started services by itself, so the recorded intent is given
        // to the same controller with start id 2.
        service.withIntent(shadowOf(activity.application).nextStartedService).startCommand(0, 2)
        assertTrue(Screen.until(activity) { VpnStateHolder.state.value.status == ConnectionState.DISCONNECTED })
        service.destroy()
    }
}
