package app.devices

import kotlinx.coroutines.CoroutineScope

class LoadDevicesCoroutine(
    val viewModel: DevicesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are dropped silently, so the previous devices and limit stay as they were.
        val response = runCatching {
            viewModel.api.getDevices()
        }
        if (response.isSuccess) {
            val devices = response.getOrThrow()
            viewModel.devices.value = devices.devices
            viewModel.pendingCount.intValue = devices.limit
        }
    }
}
