/*
 * Renders one row describing the current server choice: a signal icon, a title with an optional
 * subtitle in a weighted column, an optional ping in ms and a trailing arrow. Every text comes
 * from the constructor values and the VpnState read from serverState, and the ping comes from the
 * view model's pingResults map. A non-null selectedServerId switches the subtitle and the ping
 * lookup over to the state's active server. Recomposition is skipped on the same flag check as the
 * refresh button.
 */
package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.composed
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import app.vpn.VpnState
import app.viewmodel.VpnViewModel
import app.serverlist.ServerKind
import app.theme.AppColors
import app.icons.SortKeys
import app.ui.ServerSignal
import app.ui.localized
import app.ui.pingColor
import com.alvotix.android.core.subscription.ServerItem
import app.compose.util.CardScope
import app.compose.util.ComposableFunction3
import kotlin.Unit

class ServerCard(
    val server: ServerItem?,
    val metrics: HomeMetrics,
    val selectedServerId: String?,
    val pings: VpnViewModel,
    val serverState: State<VpnState>,
    val useShortNames: Boolean,
    val lowestPingMode: Boolean,
    val pingMeasureAllowed: Boolean,
    val autoLteEnabled: Boolean,
) : ComposableFunction3<CardScope, Composer, Int, Unit> {
    override fun invoke(p1: CardScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) != 16 || !p2.skipping) {
            composed(p2) { Row(verticalAlignment = Alignment.CenterVertically) {
                // The via country reaches the signal icon only while a server is selected;
                // otherwise it gets null.
                val s = if (selectedServerId != null) serverState.value.viaCountry else null
                ServerSignal(server, metrics.icon, s)
                Spacer(modifier = Modifier.width(if (metrics.compact) 12.dp else 14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // A null server gives the choose-location prompt; Fastest appends the selected
                    // id, so a selected id of "de-1" yields the label followed by " · de-1"; other
                    // kinds use displayName with the short-name setting.
                    val s2 = when (if (server != null) server.kind else null) {
                        null -> localized("Выбрать локацию", "Choose location")
                        ServerKind.Fastest -> localized("Самый быстрый", "Fastest").plus(if (selectedServerId == null) "" else " · ".plus(selectedServerId))
                        ServerKind.AutoLte -> localized("Авто для мобильного интернета", "Auto for mobile data")
                        else -> server!!.displayName(useShortNames)
                    }
                    Text(color = AppColors.TextPrimary, fontSize = (if (metrics.compact) 15 else 16).sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1, text = s2)
                    // The exit name is kept only when the state has one, auto LTE is enabled and
                    // the card's server is AutoLte.
                    val s23 = if (serverState.value.exitName == null || !autoLteEnabled || (if (server != null) server.kind else null) != ServerKind.AutoLte) null else serverState.value.exitName
                    // The first matching case wins, in this order: selected with no via country,
                    // selected (protocol or empty), measuring in lowest-ping mode, lowest-ping
                    // mode, exit name prefixed with an arrow, AutoLte, note, protocol labels, then
                    // empty.
                    val s24 = if (selectedServerId != null && serverState.value.viaCountry == null) localized("Сервер выбирается автоматически", "Server is picked automatically") else if (selectedServerId != null) serverState.value.protocol ?: "" else if (lowestPingMode && pingMeasureAllowed && serverState.value.measuring) localized("Замеряем пинг…", "Measuring ping…") else if (lowestPingMode) localized("Локация с самым низким пингом", "Location with the lowest ping") else if (s23 != null) "→ ".plus(remarkName(s23, useShortNames)) else if ((if (server != null) server.kind else null) == ServerKind.AutoLte) localized("Сервер выбирается автоматически", "Server is picked automatically") else if (server?.note != null) server.note else if (server != null) server.protocolLabels else ""
                    // An empty subtitle, such as a selected server with a null protocol, drops the
                    // second line so the title stands alone.
                    if (s24.length > 0) {
                        Text(color = AppColors.TextSecondary, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1, text = s24)
                    }
                }
                // Ping is looked up by the active server's id, or by the card's server when nothing is selected
                val pingKey = if (selectedServerId != null) serverState.value.activeServerId else if (server != null) server.id else null
                // A missing entry, or a null key, leaves the ping text out.
                val p4 = pings.pingResults.get(pingKey)
                if (p4 != null) {
                    // A result of 48 shows "48 ms" in the colour pingColor picks; turning off
                    // wrapping keeps it on one line beside the weighted column.
                    Text(color = pingColor(p4), fontSize = 13.sp, softWrap = false, maxLines = 1, text = "$p4 ms")
                }
                Icon(tint = AppColors.TextMuted, contentDescription = null, imageVector = SortKeys.trailingArrow())
            } }
        } else p2.skipToGroupEnd()
    }
}
