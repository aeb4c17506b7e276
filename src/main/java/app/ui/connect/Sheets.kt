// The TV home screen's full-screen pickers, called in compiled form.
package app.ui.connect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import app.region.Region
import app.region.RoutingState
import app.ui.composed
import app.ui.main.ServerListItem
import app.ui.screens.SplitTunnelContent
import app.ui.theme.AppColors
import com.alvotix.android.core.subscription.ServerItem

/** The server picker: one row per location, the chosen one focused first; Back closes it. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ServerSheet(servers: List<ServerItem>, selectedId: String?, isEnglish: Boolean, onSelect: Function1<*, *>, onDismiss: Function0<*>,
                composer: Composer, changed: Int) = composed(composer) {
    onSelect as (ServerItem) -> Unit
    val requester = remember { FocusRequester() }
    val focusedId = selectedId ?: servers.firstOrNull()?.id ?: ""
    BackHandler { onDismiss() }
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(32.dp)) {
        Text(if (isEnglish) "Locations" else "Локации", color = AppColors.TextPrimary, fontSize = 24.sp)
        LazyColumn(Modifier.padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(servers.size) { index ->
                ServerListItem(servers, focusedId, requester, onSelect, selectedId ?: "", isEnglish)(this, index)
            }
        }
    }
    LaunchedEffect(Unit) { if (servers.isNotEmpty()) runCatching { requester.requestFocus() } }
}

/** The split-tunnelling picker over [config]; Back closes it. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SplitTunnelSheet(config: RoutingState?, isEnglish: Boolean, onSave: Function1<*, *>, onClose: Function0<*>, composer: Composer,
                     changed: Int) = composed(composer) {
    onSave as (Region?) -> Unit
    onClose as () -> Unit
    val fullVpn = remember { mutableStateOf(config?.isRegional != true) }
    val country = remember { mutableStateOf(config?.region) }
    BackHandler { onClose() }
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(32.dp)) {
        SplitTunnelContent(true, onSave, onClose, config?.region, isEnglish, fullVpn, country)
    }
}
