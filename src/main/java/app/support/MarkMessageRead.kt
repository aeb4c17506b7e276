package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Reports a support message as read; failures are ignored. */
class MarkMessageRead(private val viewModel: SupportViewModel, private val messageId: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = markRead()

    suspend fun markRead() {
        // Any exception from the request is swallowed, so a failed report never reaches the error
        // state.
        runCatching {
            viewModel.repository.request("POST", "user/support/read", buildJsonObject { put("message_id", messageId) })
        }
    }
}
