// The support package's names: the support view model, and how the app's view models are built.
package support

import androidx.lifecycle.ViewModel
import app.auth.login.AuthViewModel
import app.devices.DevicesViewModel
import app.support.SupportViewModel
import app.viewmodel.VpnViewModel
import com.alvotix.android.OrrisApp

typealias DeviceActions = SupportViewModel

/** Builds the app's view model of [modelClass] from the app's parts. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewModel> instantiateViewModel(modelClass: Class<T>): T {
    val app = OrrisApp.instance
    return when (modelClass) {
        VpnViewModel::class.java -> VpnViewModel(app)
        DevicesViewModel::class.java -> DevicesViewModel(app.apiClient)
        SupportViewModel::class.java -> SupportViewModel(app.apiClient, app.settings)
        AuthViewModel::class.java -> AuthViewModel(app.apiClient, app.tokenManager)
        else -> throw IllegalArgumentException("no view model $modelClass")
    } as T
}
