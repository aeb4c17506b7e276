package app.devices

import kotlinx.coroutines.CoroutineScope

class LoadDevicesCoroutine(
    val viewModel: DevicesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On failure the previous devices and limit stay as they were and the error is shown.
        val response = runCatching {
            viewModel.api.getDevices()
        }
        if (response.isSuccess) {
            val devices = response.getOrThrow()
            viewModel.devices.value = devices.devices
            viewModel.pendingCount.intValue = devices.limit
        } else {
            viewModel.errorMessage.value = response.exceptionOrNull()?.message
        }
    }
}
