package app.ui.servers

import app.serverlist.SearchResult
import com.alvotix.android.core.subscription.ServerItem

/** Key functions for lazy list items; [kind] selects which one. */
class ListItemKeyProvider(
    private val kind: Int,
) : Function1<Any, Any> {
    /**
     * An item of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any): Any = when (kind) {
        0 -> (value as ServerItem).id
        // The "lte-" prefix keeps these keys apart from plain ids.
        1 -> "lte-" + ServerGrouper.lteKeyOf(value as SearchResult)
        else -> Unit
    }
}
