package app.devices

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.api2.ApiClient
import com.alvotix.android.data.model.DeviceInfo

class DevicesViewModel(
    val api: ApiClient
) : ViewModel() {
    var sessionVersion = 0
    var pendingAction: String? = null

    val devices = mutableStateOf(emptyList<DeviceInfo>())

    val pendingHwid = mutableStateOf(null as String?)

    val isLoading = mutableStateOf(false)

    val errorMessage = mutableStateOf(null as String?)
    val pendingCount = mutableIntStateOf(0)
    val cachedState = mutableStateOf(emptyList<DeviceInfo>())
    val infoMessage = mutableStateOf(null as String?)

    // Clears per-account state when the stored token has changed
    fun refreshOnTokenChange() {
        val token = api.tokenStore.getToken()?.takeUnless { it.isBlank() }
        val tokenKey = token?.hashCode()?.toString()
        // pendingAction holds the key of the last seen token; a blank token and no token both give
        // null, so switching between them resets nothing.
        if (tokenKey == this.pendingAction) return

        this.pendingAction = tokenKey
        // The counter rises once for each change of account.
        sessionVersion++
        cachedState.value = emptyList()
        pendingHwid.value = null
        infoMessage.value = null
    }
}
