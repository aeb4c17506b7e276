/*
 * Builds the server picker screen from the subscription catalog held by the VpnViewModel, grouping
 * servers into countries and LTE groups, filtering them by a search query and showing ping dots.
 * The screen has two modes that share the saveable pickedKey state: null shows the full sectioned
 * list, and a group key shows only that group's servers with a back arrow. Tapping any server row
 * goes through selectServer, which stores the choice, refreshes the widgets and reconnects a
 * running VPN to the new server before calling the caller's onSelected. The row composables
 * showServerItem and showGroupSection draw the cards and build one accessibility description per
 * row from the title and subtitle.
 */
package app.ui.servers

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.serverlist.CountryItem
import app.serverlist.SearchResult
import app.serverlist.ServerGrouper
import app.serverlist.ServerKind
import app.serverlist.ServerResult
import app.ui.BorderedCard
import app.support.MainScreenContent
import app.ui.IsEnglishLocal
import app.ui.localized
import app.ui.signalColor
import app.viewmodel.VpnViewModel
import app.vpn.VpnStateHolder
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.OrrisWidget

/**
 * Makes a list key for a search result, prefixed by its kind so that a country group and a server
 * sharing the same raw key or id still get distinct keys, e.g. group "de" becomes "g:de" and item
 * "de" becomes "s:de"; LazyColumn rejects duplicate keys within one list.
 */
private fun keyOf(result: SearchResult) =
    when (result) {
        is CountryItem -> "g:${result.group.key}"
        is ServerResult -> "s:${result.item.id}"
    }

/**
 * Reads the subscription state, the shared VPN state and the locale flag, derives grouped and
 * filtered lists on each recomposition and renders either one opened group or the whole list.
 */
@Composable
fun showServerSelector(viewModel: VpnViewModel, onSelected: () -> Unit) {
    val context = LocalContext.current
    val subscription = viewModel.subscriptions.uiState.collectAsState()
    val state by subscription
    val vpnState by VpnStateHolder.vpnStateFlow.collectAsState()
    val englishNames = IsEnglishLocal.current
    // Kept as a state object, not just a value, because it is handed to the header content, which
    // holds the search field; rememberSaveable keeps the query across configuration changes.
    val queryState = rememberSaveable { mutableStateOf("") }
    val query by queryState
    // Null means the full list; otherwise it is a country group key, or "lte:" followed by an LTE
    // group key.
    var pickedKey by rememberSaveable { mutableStateOf<String?>(null) }

    // Runs on first composition and again whenever the subscription changes, so pings are
    // refreshed for a new catalog.
    LaunchedEffect(state.subscription) { viewModel.refreshPings() }

    val catalog = state.catalog
    // The remember keys limit regrouping and searching to changes in the catalog, the name
    // language, the crimea flag or the query.
    val countries = remember(catalog) { ServerGrouper.countries(catalog) }
    val lteGroups = remember(catalog, englishNames, state.crimea) {
        ServerGrouper.lteGroups(catalog, englishNames, state.crimea)
    }
    val countryResults = remember(countries, query) { ServerGrouper.search(countries, query) }
    val lteResults = remember(lteGroups, query) { ServerGrouper.search(lteGroups, query, true) }
    // matchesQuery expects a trimmed, lower-cased query: " Fast " becomes "fast", which the Auto
    // keywords then match.
    val qLower = query.trim().lowercase()
    val auto = catalog.filter { it.kind == ServerKind.Auto && matchesQuery(qLower, it) }
    val autoLte = catalog.filter { it.kind == ServerKind.AutoLte && matchesQuery(qLower, it) }
    val special = catalog.filter { it.kind == ServerKind.Special && matchesQuery(qLower, it) }
    // Only a fully connected tunnel marks a row as connected; while connecting or disconnected no
    // row counts as connected.
    val connectedKey = if (vpnState.status == ConnectionState.CONNECTED) vpnState.itemId else null
    // Falls back to the id from findSelectedSubscription when no item has been chosen in the view
    // model yet.
    val selectedKey = viewModel.selectedItem.value ?: viewModel.findSelectedSubscription()?.id

    // Открытая группа показывается вместо общего списка; ключ LTE-группы начинается с "lte:".
    val picked = pickedKey?.let { key ->
        if (key.startsWith("lte:")) lteGroups.firstOrNull { it.key == key.removePrefix("lte:") }
        else countries.firstOrNull { it.key == key }
    }
    // If a saved key no longer resolves to a group, for example after the catalog changed, the key
    // is cleared so the saved state stops pointing at a missing group.
    LaunchedEffect(pickedKey, picked) {
        if (pickedKey != null && picked == null) pickedKey = null
    }
    // While a group is open the back gesture closes it instead of leaving the screen, and the
    // early return skips the full list.
    if (picked != null) {
        BackHandler { pickedKey = null }
        // pickedKey cannot be null here, since picked is only non-null when pickedKey is; the
        // "lte:" prefix tells which title function to use.
        showCountrySection(
            group = picked,
            category = pickedKey!!.startsWith("lte:"),
            lteFirst = englishNames,
            selectedId = selectedKey,
            connectedKey = connectedKey,
            pingResults = viewModel.pingResults,
            onBack = { pickedKey = null },
            onSelect = { item ->
                selectServer(viewModel, context, onSelected, { pickedKey = it }, item)
            },
        )
        return
    }

    // The section order is fixed: header, Auto servers, countries, mobile internet (AutoLte then
    // LTE groups), then special servers.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        contentPadding = PaddingValues(24.dp),
    ) {
        // The header: the title, the refresh of the list and its pings, and the search field.
        item { MainScreenContent(queryState, viewModel, subscription as MutableState<*>)(this, currentComposer, 0) }
        // Auto rows pass showIcon = false and have no item key, so they are keyed by position.
        items(auto) { item ->
            showServerItem(
                item, selectedKey, item.displayName(englishNames),
                viewModel.pingResults[item.id], englishNames, subtitle = "",
                showIcon = false,
            ) { selectServer(viewModel, context, onSelected, { pickedKey = it }, item) }
        }
        // The countries header is added only when the search left at least one country result.
        if (countryResults.isNotEmpty()) item { HelpItemContent.countriesHeader(this) }
        items(countryResults, key = ::keyOf) { result ->
            when (result) {
                is CountryItem -> {
                    val group = result.group
                    // A group's dot uses the lowest known ping of its servers: pings 120, none and
                    // 80 give 80; if no server has a ping the value is null and no dot is drawn.
                    showGroupSection(
                        group, ServerGrouper.countryTitle(group, englishNames), "",
                        group.items.mapNotNull { viewModel.pingResults[it.id] }.minOrNull(),
                        selectedKey, connectedKey,
                    ) { pickedKey = group.key }
                }
                is ServerResult -> {
                    val item = result.item
                    showServerItem(
                        item, selectedKey, item.displayName(englishNames),
                        viewModel.pingResults[item.id], englishNames, subtitle = "",
                    ) { selectServer(viewModel, context, onSelected, { pickedKey = it }, item) }
                }
            }
        }
        // One mobile internet header covers both the AutoLte rows and the LTE group results, so it
        // shows if either is non-empty.
        if (autoLte.isNotEmpty() || lteResults.isNotEmpty()) item { HelpItemContent.mobileInternetItem(this) }
        items(autoLte) { item ->
            showServerItem(
                item, selectedKey, item.displayName(englishNames),
                viewModel.pingResults[item.id], englishNames, subtitle = "",
                showIcon = false,
            ) { selectServer(viewModel, context, onSelected, { pickedKey = it }, item) }
        }
        // Ключи групп LTE могут совпадать с ключами стран, поэтому у них свой префикс.
        items(lteResults, key = { "lte:" + keyOf(it) }) { result ->
            when (result) {
                is CountryItem -> {
                    val group = result.group
                    showGroupSection(
                        group, ServerGrouper.groupTitle(group, englishNames), "",
                        group.items.mapNotNull { viewModel.pingResults[it.id] }.minOrNull(),
                        selectedKey, connectedKey,
                    ) { pickedKey = "lte:${group.key}" }
                }
                is ServerResult -> {
                    val item = result.item
                    showServerItem(
                        item, selectedKey, item.displayName(englishNames),
                        viewModel.pingResults[item.id], englishNames, subtitle = "",
                    ) { selectServer(viewModel, context, onSelected, { pickedKey = it }, item) }
                }
            }
        }
        if (special.isNotEmpty()) item { HelpItemContent.specialHeader(this) }
        items(special) { item ->
            showServerItem(
                item, selectedKey, item.displayName(englishNames),
                viewModel.pingResults[item.id], englishNames, subtitle = "",
            ) { selectServer(viewModel, context, onSelected, { pickedKey = it }, item) }
        }
    }
}

/**
 * An empty query matches everything. Names are matched case-insensitively, and Auto and AutoLte
 * servers also match when the query is part of one of their fixed keywords, so "fast" matches an
 * Auto server and "auto" matches both kinds, the latter through "auto lte".
 */
private fun matchesQuery(q: String, item: ServerItem): Boolean =
    q.isEmpty() ||
        item.name.lowercase().contains(q) ||
        item.nameEn.lowercase().contains(q) ||
        (item.kind == ServerKind.Auto && ("самый быстрый".contains(q) || "fastest".contains(q) || "auto".contains(q))) ||
        (item.kind == ServerKind.AutoLte && ("авто lte".contains(q) || "auto lte".contains(q)))

/**
 * Records the chosen server in the view model and in preferences under "selected_item", refreshes
 * the home-screen widgets and, if the tunnel is connected, connecting or reconnecting, starts the
 * VPN with the new item id. With any other status only the selection changes and no connection is
 * started.
 */
private fun selectServer(
    viewModel: VpnViewModel, context: Context, onDone: () -> Unit,
    setPicked: (String?) -> Unit, item: ServerItem,
) {
    // Closes any opened group first, so the next time the selector is shown it starts at the full
    // list.
    setPicked(null)
    viewModel.selectedItem.value = item.id
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    viewModel.settings.prefs.edit().putString("selected_item", item.id).apply()
    OrrisWidget.updateAll(context)
    val status = VpnStateHolder.vpnStateFlow.value.status
    if (status == ConnectionState.CONNECTED || status == ConnectionState.CONNECTING || status == ConnectionState.RECONNECTING) {
        VpnStateHolder.startVpn(context, item.id)
    }
    // Runs last, after the selection is stored and any reconnect has been requested.
    onDone()
}

/**
 * Shows one group's servers under a back row; category selects the LTE group title over the
 * country title, and lteFirst picks the name language for titles.
 */
@Composable
private fun showCountrySection(
    group: ServerGrouper.Group,
    category: Boolean,
    lteFirst: Boolean,
    selectedId: String?,
    connectedKey: String?,
    pingResults: Map<String, Int?>,
    onBack: () -> Unit,
    onSelect: (ServerItem) -> Unit,
) {
    val title = if (category) ServerGrouper.groupTitle(group, lteFirst) else ServerGrouper.countryTitle(group, lteFirst)
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        contentPadding = PaddingValues(24.dp),
    ) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localized("Назад", "Back"))
                }
                Text(
                    title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Only the connected server gets a subtitle, its name in the other language from
        // displayName(!lteFirst); the rest show the title alone.
        items(group.items) { item ->
            showServerItem(
                item, selectedId, item.displayName(lteFirst), pingResults[item.id], lteFirst,
                subtitle = if (item.id == connectedKey) item.displayName(!lteFirst) else "",
            ) { onSelect(item) }
        }
    }
}

/**
 * Draws one selectable server card with an optional pin icon, title, subtitle and category lines
 * and a ping dot. The icon is hidden by default for Auto and AutoLte servers, and selection is a
 * plain id comparison with selectedId.
 */
@Composable
private fun showServerItem(
    item: ServerItem,
    selectedId: String?,
    title: String,
    ping: Int?,
    showPing: Boolean,
    subtitle: String = item.displayName(showPing),
    category: String? = null,
    showIcon: Boolean = item.kind != ServerKind.Auto && item.kind != ServerKind.AutoLte,
    onSelect: () -> Unit,
) {
    val selected = item.id == selectedId
    BorderedCard(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        onClick = onSelect,
        selected = selected,
        padding = PaddingValues(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
    ) {
        // One description for the whole row, e.g. "Berlin, Germany", so screen readers read the
        // title and subtitle together.
        val rowDesc = when {
            subtitle.isBlank() -> title
            else -> "$title, $subtitle"
        }
        Row(
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = rowDesc },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showIcon) {
                Icon(Icons.Filled.LocationOn, contentDescription = null)
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Blank subtitles draw no line, keeping the card at one line of text.
                subtitle.takeIf(String::isNotBlank)?.let {
                    Text(
                        it,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                category?.let {
                    Text(
                        it,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // Unlike group cards, server rows always show a dot: grey when no ping is known,
            // otherwise coloured by signalColor.
            Box(
                modifier = Modifier.size(12.dp).clip(CircleShape).background(
                    if (ping == null) MaterialTheme.colorScheme.onSurfaceVariant
                    else signalColor(ping),
                ),
            )
        }
    }
}

/**
 * Draws a group card whose tap opens the group. The card is selected when any of its servers is
 * the selected id, and it shows the server count on the right.
 */
@Composable
private fun showGroupSection(
    group: ServerGrouper.Group,
    title: String,
    subtitle: String,
    pingMs: Int?,
    selectedId: String?,
    connectedKey: String?,
    expanded: Boolean = false,
    onSelect: () -> Unit,
) {
    val selected = group.items.any { it.id == selectedId }
    BorderedCard(
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        onClick = onSelect,
        selected = selected,
        padding = PaddingValues(start = 14.dp, top = 12.dp, end = 14.dp, bottom = 12.dp),
    ) {
        val rowDesc = when {
            subtitle.isBlank() -> title
            else -> "$title, $subtitle"
        }
        Row(
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = rowDesc },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No dot at all when none of the group's servers has a ping.
            if (pingMs != null) {
                Box(
                    modifier = Modifier.size(12.dp).clip(CircleShape).background(signalColor(pingMs)),
                )
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                subtitle.takeIf(String::isNotBlank)?.let {
                    Text(
                        it,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The count turns to the primary colour when the group holds the connected server or
            // is expanded; expanded also draws it as a pill on the primary container colour.
            val hasConnected = group.items.any { it.id == connectedKey }
            Text(
                "${group.items.size}",
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = if (expanded || hasConnected) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = if (expanded) Modifier
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 10.dp, vertical = 4.dp) else Modifier,
            )
        }
    }
}
