/*
 * Builds the server picker's lazy list when invoked on a LazyListScope: a MainScreenContent row
 * first, then at most one status row, then sections in a fixed order. Headers are emitted only for
 * non-empty sections, while items calls on empty lists simply add nothing. Every row call passes
 * the same selection, connection, ping and pending state, and the trailing integer given to
 * ServerListItemContent or AutoItemContent differs per section. Keys come from KeySelector or
 * ListItemKeyProvider so rows keep their identity across recompositions.
 */
package app.ui.servers

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.serverlist.SearchResult
import app.state.AuthState
import app.support.KeySelector
import app.support.MainScreenContent
import app.ui.actions.EmptyAction
import app.viewmodel.VpnViewModel
import com.alvotix.android.core.subscription.ServerItem

/**
 * Lazy list content of the server picker: a header, a status item when there is
 * nothing loaded or nothing matches, then each non-empty section under its own header.
 */
class ServerListContent(
    val primaryItems: ArrayList<Any>,
    val subscriptionItems: ArrayList<ServerItem>,
    val lteItems: List<SearchResult>,
    val secondaryItems: List<Any>,
    val extraItems: ArrayList<Any>,
    val filterState: MutableState<*>,
    val viewModel: VpnViewModel,
    val listState: MutableState<AuthState>,
    val selectedKey: String,
    val connectedKey: String,
    val isConnected: Boolean,
    val pingsState: MutableState<*>,
    val context: Context,
    val onClose: () -> Unit,
    val pendingState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            MainScreenContent(filterState, viewModel, listState)
        }
        // Empty listState items means nothing is loaded at all, so EmptyAction is shown instead of
        // the no-match message. The two status rows never appear together.
        val isEmpty = listState.value.items.isEmpty()
        if (isEmpty) {
            lazyListScope.item {
                EmptyAction(listState, 1)
            }
        } else if (primaryItems.isEmpty() && subscriptionItems.isEmpty() && lteItems.isEmpty() &&
            secondaryItems.isEmpty() && extraItems.isEmpty()
        ) {
            // Reached only when items exist but all five section lists are empty, for example when
            // a filter matches nothing. Every header below is then skipped too.
            lazyListScope.item(content = ComposableSingletons.nothingFound)
        }
        if (primaryItems.isNotEmpty()) {
            lazyListScope.item(content = ComposableSingletons.primaryHeader)
        }
        lazyListScope.items(primaryItems, key = KeySelector(29)) { item ->
            ServerListItemContent(
                item, selectedKey, connectedKey, isConnected, pingsState, viewModel, context, onClose, pendingState, 0
            )
        }
        // Subscription and LTE rows share one header. With 0 subscription items and 2 LTE results,
        // the header still shows, followed by two AutoItemContent rows.
        if (subscriptionItems.isNotEmpty() || lteItems.isNotEmpty()) {
            lazyListScope.item(content = ComposableSingletons.subscriptionHeader)
        }
        lazyListScope.items(subscriptionItems, key = ListItemKeyProvider(0)) { item ->
            ServerListItemContent(
                item, selectedKey, connectedKey, isConnected, pingsState, viewModel, context, onClose, pendingState, 1
            )
        }
        // LTE rows are keyed as lte- plus ServerGrouper.lteKeyOf, a prefix that sets them apart
        // from the server ids keying the subscription rows above.
        lazyListScope.items(lteItems, key = ListItemKeyProvider(1)) { item ->
            AutoItemContent(item, isConnected, selectedKey, connectedKey, pingsState, viewModel, context, onClose, 0)
        }
        if (secondaryItems.isNotEmpty()) {
            lazyListScope.item(content = ComposableSingletons.secondaryHeader)
        }
        lazyListScope.items(secondaryItems, key = KeySelector(26)) { item ->
            AutoItemContent(item, isConnected, selectedKey, connectedKey, pingsState, viewModel, context, onClose, 1)
        }
        // Unlike the sections above, these rows are added inside the emptiness check. This
        // AutoItemContent call takes its arguments in another order and without a trailing
        // integer.
        if (extraItems.isNotEmpty()) {
            lazyListScope.item(content = ComposableSingletons.extraHeader)
            lazyListScope.items(extraItems, key = KeySelector(27)) { item ->
                AutoItemContent(item, selectedKey, connectedKey, viewModel, isConnected, pingsState, context, onClose)
            }
        }
    }
}
