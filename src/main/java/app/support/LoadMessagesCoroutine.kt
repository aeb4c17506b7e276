/*
 * Fetches support messages from the repository and publishes them, the unread count and a cleared
 * error. On failure it reports the error only while no messages are shown yet. A 503 status or the
 * SUPPORT_DISABLED code instead sets isRefreshing to true.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import app.api2.ApiException
import java.util.concurrent.CancellationException

/** Loads the support messages and updates the message, unread, error and loading state. */
class LoadMessagesCoroutine(
    val viewModel: SupportViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            try {
                val response = viewModel.repository.getSupportMessages()
                viewModel._messages.value = response.messages
                // unreadCount receives the server's unread count.
                viewModel.unreadCount.intValue = response.unread
                viewModel.isRefreshing.value = false
                viewModel.showError(null)
            } catch (e: ApiException) {
                if (e.statusCode != 503 && e.errorCode != "SUPPORT_DISABLED") {
                    if (viewModel.messages.isEmpty()) {
                        viewModel.showError(e.message)
                    }
                } else {
                    viewModel.isRefreshing.value = true
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not swallowed by the generic Exception handler
                // below.
                throw e
            } catch (e: Exception) {
                if (viewModel.messages.isEmpty()) {
                    viewModel.showError(e.message)
                }
            }
        } finally {
            // Runs after success, failure or cancellation alike, so canSend ends false on every
            // path.
            viewModel.canSend.value = false
        }
    }
}
