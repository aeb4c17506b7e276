package app.devices

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.UserLoader
import app.viewmodel.VpnViewModel
import kotlinx.coroutines.launch
import app.api2.ApiClient
import com.alvotix.android.data.model.DeviceInfo
import com.alvotix.android.data.model.Plan

class DevicesViewModel(
    val api: ApiClient
) : ViewModel() {
    var tokenVersion = 0
    var lastTokenHash: String? = null

    val devices = mutableStateOf(emptyList<DeviceInfo>())

    val pendingHwid = mutableStateOf(null as String?)

    val isLoading = mutableStateOf(false)

    val errorMessage = mutableStateOf(null as String?)
    val pendingCount = mutableIntStateOf(0)
    val cachedState = mutableStateOf(emptyList<DeviceInfo>())
    val infoMessage = mutableStateOf(null as String?)
    val plans = mutableStateOf(emptyList<Plan>())
    /** An order whose total differs from the price shown: its payment URL and the total, until confirmed. */
    @JvmField val pendingAction = mutableStateOf(null as Pair<String, String>?)

    // The account screen's names for the state above.
    val error get() = errorMessage
    val deviceLimit get() = pendingCount
    val pendingPayment get() = pendingAction
    val busy get() = isLoading

    /** Drops the order that waits for confirmation. */
    fun dismissPayment() = ResetStateAction(this, 1).invoke()

    /** Opens the plans ([showPlans], a flag) to renew the subscription. */
    @Suppress("UNCHECKED_CAST")
    fun renew(showPlans: Any?) {
        (showPlans as MutableState<Boolean>).value = true
    }

    /** The account's data for the account screen: the user (through [vpn]), the devices and the plans. */
    fun loadDevices(vpn: VpnViewModel) {
        refreshOnTokenChange()
        vpn.viewModelScope.launch { UserLoader(vpn).run() }
        viewModelScope.launch(block = LoadDevicesCoroutine(this))
        viewModelScope.launch(block = LoadPlansCoroutine(tokenVersion, this, lastTokenHash))
    }

    // Clears per-account state when the stored token has changed
    fun refreshOnTokenChange() {
        val token = api.tokenStore.getToken()?.takeUnless { it.isBlank() }
        val tokenKey = token?.hashCode()?.toString()
        // lastTokenHash holds the key of the last seen token; a blank token and no token both give
        // null, so switching between them resets nothing.
        if (tokenKey == this.lastTokenHash) return

        this.lastTokenHash = tokenKey
        // The counter rises once for each change of account.
        tokenVersion++
        cachedState.value = emptyList()
        pendingHwid.value = null
        infoMessage.value = null
    }
}

/** The name ActionRunner gives this view model. */
typealias ViewModelDevices = DevicesViewModel
