/*
 * Fetches a new device code and publishes the code, the verification address and any error into
 * Compose state, clearing the loading flag on every outcome.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import app.api2.ApiClient
import com.alvotix.android.data.model.DeviceCodeResponse

class DeviceCodeRequest(
    val api: ApiClient,
    val loading: MutableState<Boolean>,
    val userCode: MutableState<String?>,
    val verificationUrl: MutableState<String?>,
    val errorMessage: MutableState<String?>
) {

    suspend operator fun invoke() {
        // Runs only while loading is set, so calling it after a request has finished does nothing.
        if (!loading.value) return
        try {
            val response: DeviceCodeResponse = api.requestDeviceCode()
            if (response.success) {
                userCode.value = response.code
                // An empty address from the server is replaced by a fixed default.
                verificationUrl.value = response.verificationUrl.ifEmpty { "https://service.example/device" }
                loading.value = false
                errorMessage.value = null
            } else {
                errorMessage.value = "Failed to get code"
                loading.value = false
            }
        } catch (e: Exception) {
            // The exception message may be null, in which case errorMessage is cleared rather than
            // set.
            errorMessage.value = e.message
            loading.value = false
        }
    }
}
