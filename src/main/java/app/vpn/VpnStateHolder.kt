/*
 * Holds process-wide VPN state in state flows and sends start and stop intents to the VPN service.
 * updateState is the only writer of the full state and the connection status, so connectionStatus
 * always equals the latest state's status. vpnState, state and vpnStateFlow all expose the same
 * flow. vpnActive only ever changes through activate, which sets it to true.
 */
package app.vpn

import android.content.Context
import android.content.Intent
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.AlvoTixService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object VpnStateHolder {
	@JvmStatic val vpnState: StateFlow<VpnState> get() = vpnStateFlow
	val state: StateFlow<VpnState> get() = vpnStateFlow
	val connectionStatus: StateFlow<ConnectionState> get() = connectionStatusFlow
	val vpnActive: StateFlow<Boolean> get() = vpnActiveFlow
	private val _vpnState = MutableStateFlow(VpnState())
	val vpnStateFlow: StateFlow<VpnState> = _vpnState.asStateFlow()
	private val _connectionStatus = MutableStateFlow(ConnectionState.DISCONNECTED)
	private val connectionStatusFlow: StateFlow<ConnectionState> = _connectionStatus.asStateFlow()
	private val _vpnActive = MutableStateFlow(false)
	private val vpnActiveFlow: StateFlow<Boolean> = _vpnActive.asStateFlow()
	
	fun updateState(state: VpnState) {
		_vpnState.value = state
		_connectionStatus.value = state.status
	}
	
	fun update(state: VpnState) = updateState(state)

	fun activate() {
		_vpnActive.value = true
	}
	
	/**
	 * itemId is passed through unchanged; toggle always passes null.
	 */
	fun startVpn(context: Context, itemId: String?) {
		context.startForegroundService(
			Intent(context, AlvoTixService::class.java).apply {
				action = "com.alvotix.action.START_VPN"
				putExtra("item_id", itemId)
			},
		)
	}
	
	/** Connects (to the selected item) while the VPN is off or failed, else disconnects. */
	@JvmStatic fun toggle(context: Context) {
		val status = _vpnState.value.status
		// From any other status, such as connecting, connected or disconnecting, toggle sends a
		// stop.
		if (status == ConnectionState.DISCONNECTED || status == ConnectionState.ERROR) startVpn(context, null) else stopVpn(context)
	}
	
	@JvmStatic fun stopVpn(context: Context) {
		// When already disconnected, no intent is sent and the state is left as it is.
		if (_vpnState.value.status == ConnectionState.DISCONNECTED) return
		val current = _vpnState.value
		// The status shows DISCONNECTING before the service handles the intent, and it stays so
		// until some caller updates the state again.
		updateState(current.copy(status = ConnectionState.DISCONNECTING))
		context.startService(
			Intent(context, AlvoTixService::class.java).apply {
				action = "com.alvotix.action.STOP_VPN"
			},
		)
	}
}
