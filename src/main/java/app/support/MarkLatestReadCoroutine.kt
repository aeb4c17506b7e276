package app.support

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls [loader] to the first item when it is near the top, then marks the latest message
 * not sent by the user as read and launches [MarkMessageRead].
 */
class MarkLatestReadCoroutine(
    val viewModel: SupportViewModel,
    val loader: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (viewModel.messages.isEmpty()) {
            return
        }
        // Snaps to item 0 only when the first visible item is 0 or 1.
        if (loader.firstVisibleItemIndex <= 1) {
            loader.scrollToItem(0)
        }
        val lastOperator = viewModel.messages.lastOrNull { !it.isMine }
        if (lastOperator != null) {
            val lastId = lastOperator.id
            val readId = viewModel.config.prefs.getLong("support_read", 0L)
            val unreadCount = viewModel.unreadCount
            // Marks messages read when a newer operator message exists or the unread counter is
            // nonzero. For example, stored 40 and latest 42 writes 42. With nothing stored, the
            // read id is 0.
            if (lastId > readId || unreadCount.intValue != 0) {
                viewModel.config.prefs.edit()
                    .putLong("support_read", lastId)
                    .apply()
                unreadCount.intValue = 0
                viewModel.viewModelScope.launch(
                    block = MarkMessageRead(viewModel, lastId),
                )
            }
        }
    }
}
