package app.settings

import com.alvotix.android.core.subscription.Subscription
import com.alvotix.android.core.subscription.SubscriptionUsage

/** Subscription state from the catalog/usage fetch. [usage] is null until the first fetch. */
data class SubscriptionState(
    val catalog: Subscription = Subscription.empty,
    val usage: SubscriptionUsage? = null,
    /** Epoch millis of the last fetch; 0 = never fetched. */
    val fetchedAtMs: Long = 0L,
    val loading: Boolean = false,
    val error: String? = null,
    val stale: Boolean = false,
    val isCrimea: Boolean = false,
) {
    /**
     * Ranks are Vless 0, Xray 1, AmneziaWg 2. sortedBy is stable, so items with the same rank keep
     * catalog order. The list is recomputed on every read.
     */
    val sortedItems get() = catalog.items.sortedBy {
        when (it) {
            is SubscriptionItem.Vless -> 0
            is SubscriptionItem.Xray -> 1
            is SubscriptionItem.AmneziaWg -> 2
        }
    }
}
