package app.ui.servers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.catalog.Subscription
import app.support.KeySelector

/**
 * Lazy list content for the servers of one subscription: a header, one row per server
 * and, when [showFooter] is set, a trailing item.
 */
class SubscriptionListContent(
    val subscription: Subscription.Data,
    val showFooter: Boolean,
    val onBack: () -> Unit,
    val title: String,
    val selectedKey: String,
    val connectedKey: String,
    val isConnected: Boolean,
    val onSelect: (Any) -> Unit,
    val pings: Map<*, *>,
) : (LazyListScope) -> Unit {

    /**
     * Items are added in display order: header, then rows, then the optional footer.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ServerPickerHeader(onBack, title)
        }
        // Compose requires each key to be unique across the whole list. Keys keep row state with
        // its server when the list changes.
        lazyListScope.items(subscription.items, key = KeySelector(28)) { item ->
            SubscriptionItemContent(item, showFooter, selectedKey, connectedKey, isConnected, onSelect, pings)
        }
        // The same flag is passed to every row, so rows and footer agree.
        if (showFooter) {
            lazyListScope.item(content = ComposableSingletons.subscriptionFooter)
        }
    }
}
