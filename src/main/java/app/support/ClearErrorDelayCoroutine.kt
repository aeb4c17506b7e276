/*
 * A coroutine block that waits 1400 milliseconds, then clears lastAttachment.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Clears [SupportViewModel.lastAttachment] after a short delay. */
class ClearErrorDelayCoroutine(
    val viewModel: SupportViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(1400L)
        // Runs only if the coroutine was not cancelled during the delay.
        viewModel.lastAttachment.value = null
    }
}
