/*
 * Polls the server until a device-code login either hands a token to the callback or ends, in
 * which case the timeout flag is raised.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import app.api2.ApiClient
import com.alvotix.android.data.model.DeviceCheckResponse
import kotlinx.coroutines.delay

class DeviceCodePoller(
    val deviceCodeState: MutableState<String?>,
    val api: ApiClient,
    val onTokenReceived: (String) -> Unit,
    val timedOutFlag: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        // With no device code stored, nothing is polled and the timeout flag is left as it was.
        val deviceCode = deviceCodeState.value ?: return
        // 120 attempts, each after a 5000 ms wait, limit polling to about 600 seconds; a failed
        // request simply uses up one attempt.
        repeat(120) {
            delay(5000)
            try {
                val response: DeviceCheckResponse = api.checkDevice(deviceCode)
                if (response.success && response.token != null) {
                    onTokenReceived(response.token)
                    return
                }
                if (response.status == "expired") {
                    timedOutFlag.value = true
                    return
                }
            } catch (e: Exception) {
                // continue polling
            }
        }
        timedOutFlag.value = true
    }
}
