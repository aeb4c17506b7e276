package app.devices

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the device with this hwid while isLoading is raised on owner; failures go to
 * errorMessage instead of being thrown.
 */
class RemoveDeviceAction(
    private val owner: DevicesViewModel,
    private val hwid: String
) : suspend (CoroutineScope) -> Unit {
    /** In the compiled form's argument order (its completion slot unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: DevicesViewModel, hwid: String, completion: kotlin.coroutines.Continuation<*>?) : this(owner, hwid)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.isLoading.value = true

        runCatching { owner.api.deleteDevice(hwid) }
            .onSuccess { response ->
                // An empty answer keeps the local list, minus the removed device
                val updatedDevices = response.devices.ifEmpty {
                    owner.devices.value.filterNot { it.hwid == hwid }
                }

                owner.devices.value = updatedDevices
            }
            .onFailure { error ->
                owner.errorMessage.value = error.message
            }

        // Reached after success and failure alike, because runCatching keeps the exception from
        // escaping.
        owner.isLoading.value = false
    }
}
