/*
 * Starts AlvoTixService with START_VPN intents against the subscriptions of SignedInApp and the
 * api of StandInApp. It then checks the status published through VpnStateHolder, the TUN settings
 * captured by TunStandIn, the sessions the api records and the foreground notification. Every test
 * first waits for the subscription list to be fetched, and every started controller is destroyed
 * afterwards.
 */
package com.alvotix.android.vpn

import android.content.Intent
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.ConnectionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.SignedInApp
import stubs.StandInApp
import stubs.TunStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class, shadows = [TunStandIn::class])
class VpnServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server get() = StandInApp.api!!

    private fun refreshed() = runBlocking {
        // A fetch counts as finished once fetchedAtMs is positive and loading is false; first
        // suspends until such a state is emitted, and withTimeout fails the test after 20 s.
        withTimeout(20_000) { app.subscriptions.stateFlow.first { it.fetchedAtMs > 0 && !it.loading } }
    }

    private fun awaitStatus(status: ConnectionState) = runBlocking {
        withTimeout(30_000) { VpnStateHolder.state.first { it.status == status } }
    }

    private val started = mutableListOf<org.robolectric.android.controller.ServiceController<AlvoTixService>>()

    /**
     * create and startCommand run onCreate and then onStartCommand with start id 1; the controller
     * is kept so stopService can destroy it.
     */
    private fun start(itemId: String?) = Robolectric.buildService(AlvoTixService::class.java,
        Intent("com.alvotix.action.START_VPN").putExtra(AlvoTixService.EXTRA_ITEM_ID, itemId)).create().startCommand(0, 1)
        .also { started += it }

    /** The service goes as Android would end it, so no tunnel outlives its test. */
    @After
    fun stopService() {
        started.forEach { it.destroy() }
        // Resets the shared holder so a CONNECTED or ERROR status does not carry into the next
        // test.
        VpnStateHolder.update(VpnState())
    }

    @Test
    fun connectsToALocationAndDisconnects() {
        refreshed()
        val controller = start("loc:de|Франкфурт")
        val state = awaitStatus(ConnectionState.CONNECTED)
        assertEquals("loc:de|Франкфурт", state.itemId)
        assertEquals("Hysteria2", state.protocol)
        val tun = TunStandIn.last!!
        assertEquals(listOf("172.19.0.1/30", "fdfe:dcba:9876::1/126"), tun.addresses)
        assertEquals(listOf("1.1.1.1"), tun.dnsServers)
        assertEquals(listOf(app.packageName), tun.excludedApps)
        // Polls every 50 ms, for at most 10 s, until the api has recorded a session, before
        // reading the single one.
        runBlocking { withTimeout(10_000) { while (server.sessions.isEmpty()) kotlinx.coroutines.delay(50) } }
        assertEquals("Франкфурт", server.sessions.values.single().server)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertTrue(shadowOf(notification).contentText.toString().startsWith("Connected"))

        // The notification's Disconnect action stops it.
        val disconnect = notification.actions.single().actionIntent
        // The action's PendingIntent is replayed as the service's next start command, with start
        // id 2, as Android would deliver it on a tap.
        controller.withIntent(shadowOf(disconnect).savedIntent).startCommand(0, 2)
        awaitStatus(ConnectionState.DISCONNECTED)
        runBlocking { withTimeout(10_000) { while (server.sessions.values.single().open) kotlinx.coroutines.delay(50) } }
    }

    @Test
    fun autoPicksTheFastestLocation() {
        refreshed()
        val controller = start("auto")
        val state = awaitStatus(ConnectionState.CONNECTED)
        // Amsterdam answers fastest (25 ms against 40 and 60).
        assertEquals("loc:nl|Амстердам", state.viaId)
        assertEquals("auto", state.itemId)
        // Another VPN app takes over: Android revokes this one.
        controller.get().onRevoke()
        awaitStatus(ConnectionState.DISCONNECTED)
    }

    @Test
    fun aDeadServerEndsInError() {
        refreshed()
        // With every server marked offline, the test expects no traffic through the tunnel and the
        // service to end in ERROR.
        server.vpnServers.values.forEach { it.online = false }
        start("loc:fi|Хельсинки")
        val state = awaitStatus(ConnectionState.ERROR)
        assertEquals("no traffic through tunnel", state.message)
        runBlocking { withTimeout(10_000) { while (server.sessions.values.any { it.open }) kotlinx.coroutines.delay(50) } }
        // At least two sessions are expected before the error, and the loop above requires every
        // one of them to be closed.
        assertTrue(server.sessions.size >= 2)
    }
}
