/*
 * Holds the VPN screen's observable state and actions. On creation it starts forwarding VPN state
 * updates, runs one connection check with a ping refresh, and loads the profile, all in
 * viewModelScope, so they stop when the view model is cleared. Connecting goes through Android's
 * VPN consent: when prepare returns an intent, that intent is exposed to the UI and the item id is
 * kept. Routing and protocol changes are saved to preferences and, only while connected, applied
 * by restarting the tunnel on the selected server.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vpn.VpnStateHolder
import app.region.Region
import app.region.RoutingState
import app.ui.screens.VpnStateAction
import app.util.ConnectionUtils
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.ConnectionPreference
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VpnViewModel(private val app: OrrisApp) : ViewModel() {
    val subscriptions = app.subscriptions
    val preferences = app.settings
    val userRepository = app.apiClient
    /**
     * These getters are aliases onto the same objects, so either name reaches the same state.
     */
    val settings get() = preferences
    val repository get() = subscriptions
    val serverList get() = subscriptions.stateFlow
    val user get() = permissionRequest
    /** Where this device's identity is held: the API client that sends it */
    val deviceIdentity get() = userRepository
    val serversLoading get() = loading

    /**
     * The starting selection comes from the "selected_item" preference and is null when nothing
     * was saved.
     */
    val selectedItem = mutableStateOf<String?>(preferences.prefs.getString("selected_item", null))
    /**
     * Latency per server id, filled by PingMeasurer and held as snapshot state.
     */
    val pingResults = SnapshotStateMap<String, Int?>()
    /**
     * True while a ping refresh runs; refreshPings checks it so that refreshes don't overlap.
     */
    val loading = mutableStateOf(false)
    val permissionRequest = mutableStateOf<User?>(null)
    val permissionIntent = mutableStateOf<Intent?>(null)
    /**
     * The item id remembered when connect had to ask for VPN consent first.
     */
    var pendingId: String? = null
    val uptimeSeconds = mutableLongStateOf(0L)
    val downloadRate = mutableLongStateOf(0L)
    val uploadRate = mutableLongStateOf(0L)
    /**
     * TrafficMonitor subtracts these from the UID's byte counters.
     */
    var rxBaseline: Long = 0L
    var txBaseline: Long = 0L
    var pendingConnection: Job? = null

    init {
        viewModelScope.launch { ConnectionStatusSender(this@VpnViewModel).run() }
        startMonitoring()
    }

    /**
     * VpnService.prepare returns null once consent has been granted, so in that case the tunnel
     * starts straight away with the given id.
     */
    fun connect(context: Context, k: String?) {
        val intent = VpnService.prepare(context)
        if (intent != null) {
            pendingId = k
            permissionIntent.value = intent
        } else {
            VpnStateHolder.startVpn(context, k)
        }
    }

    /** Connects to the chosen location, or disconnects ([app.ui.screens.VpnStateAction]). */
    fun toggleConnection(context: Context = app) = VpnStateAction(this, context, 2)()

    /** The intent that asks Android for the VPN permission, while one is wanted */
    val launchIntent get() = permissionIntent

    fun disconnect(context: Context) {
        ConnectionUtils.connect(context, app, null)
    }

    fun connectToRegion(context: Context, region: Region) {
        ConnectionUtils.connect(context, app, region)
    }

    fun refreshPings() {
        // Ignored while a refresh is running, so probes don't double up.
        if (loading.value) return
        val list = subscriptions.items.value.sortedItems()
        viewModelScope.launch { PingRefresher(this@VpnViewModel, list).run() }
    }

    fun startMonitoring() {
        viewModelScope.launch { ConnectionWatcher(this@VpnViewModel).run() }
        viewModelScope.launch { UserLoader(this@VpnViewModel).run() }
    }

    /**
     * Prefers the item matching the saved selection id and falls back to the repository's own
     * selected item.
     */
    fun findSelectedSubscription(): ServerItem? {
        val value = selectedItem.value
        val item = subscriptions.findItem(value)
        return item ?: subscriptions.getSelectedItem()
    }

    /** Whether the app connects by itself when it starts ("connect_on_launch"). */
    fun setAutoConnect(enabled: Boolean) {
        preferences.prefs.edit().putBoolean("connect_on_launch", enabled).apply()
    }

    fun connectWithProtocol(context: Context, protocol: ConnectionPreference) = setProtocol(context, protocol)

    /** All traffic through the tunnel; a running tunnel picks it up by reconnecting. */
    fun setFullVpn(context: Context) {
        // Keeps the saved region but turns direct routing off.
        preferences.saveDirectRouting(RoutingState(false, preferences.directRouting.value.region))
        if (VpnStateHolder.vpnStateFlow.value.status == ConnectionState.CONNECTED) VpnStateHolder.startVpn(context, findSelectedSubscription()?.id)
    }

    /** Sites of [region] past the tunnel. */
    fun setRegional(context: Context, region: Region) {
        preferences.saveDirectRouting(RoutingState(true, region))
        if (VpnStateHolder.vpnStateFlow.value.status == ConnectionState.CONNECTED) VpnStateHolder.startVpn(context, findSelectedSubscription()?.id)
    }

    fun setProtocol(context: Context, protocol: ConnectionPreference) {
        preferences.prefs.edit().putString("protocol", protocol.name).apply()
        preferences.protocolFlow.value = protocol
        // When the tunnel is not connected it is left alone.
        if (VpnStateHolder.vpnStateFlow.value.status == ConnectionState.CONNECTED) {
            val item = findSelectedSubscription()
            VpnStateHolder.startVpn(context, item?.id)
        }
    }
}
