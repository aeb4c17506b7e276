package app.settings

import com.alvotix.android.core.subscription.Subscription
import com.alvotix.android.core.subscription.SubscriptionUsage

/** Subscription state from the catalog/usage fetch. [usage] is null until the first fetch. */
data class SubscriptionState(
    val catalog: Subscription = Subscription.Empty,
    val usage: SubscriptionUsage? = null,
    /** Epoch millis of the last fetch; 0 = never fetched. */
    val fetchedAtMs: Long = 0L,
    val loading: Boolean = false,
    val error: String? = null,
    val stale: Boolean = false,
    val isCrimea: Boolean = false,
) {
    val subscription: Subscription get() = catalog
    val data: Subscription get() = catalog
    val isLoading: Boolean get() = loading
    val errorMessage: String? get() = error
    fun servers() = sortedItems()
    val servers get() = sortedItems()
    val isOffline: Boolean get() = stale
    val crimea: Boolean get() = isCrimea
    val cachedAt: Long? get() = fetchedAtMs.takeIf { it > 0 }

    /**
     * Every item of an Xray subscription ranks the same, so the list keeps catalog order. It is
     * recomputed on every call.
     */
    fun sortedItems() = catalog.items.toList()
}
