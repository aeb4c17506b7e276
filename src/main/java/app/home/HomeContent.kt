/*
 * Lays out the home screen inside a box whose height decides the layout. Spacing and sizes come
 * from a HomeMetrics picked from maxHeight and the font scale. The column then runs from top to
 * bottom: a header row, the connect button, a status line, and then either a subtitle or a server
 * label. After those come optional connection stats, a usage banner, the server card, and finally
 * an empty-list card or an offline notice. vpnState and serverListState are read through .value
 * during composition, so a change to either recomposes this screen. Clicks go to
 * viewModel.toggleConnection or to the onManageServers and onSettingsClick callbacks.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import app.serverlist.EmptyServerList
import app.serverlist.ServerListState
import app.subscription.UsageBannerPolicy
import app.home.ServerCard
import app.ui.AppCard
import app.ui.localized
import app.ui.connect.ConnectButton
import app.ui.theme.AppColors
import app.usage.UsageBanner
import app.viewmodel.VpnViewModel
import app.vpn.VpnState
import com.alvotix.android.core.subscription.ServerItem as Subscription
import androidx.compose.runtime.currentComposer
import com.alvotix.android.data.model.ConnectionState

/**
 * Must run inside a BoxWithConstraintsScope because maxHeight drives every layout choice below;
 * the flags passed as parameters steer which status colour, subtitle and extra sections appear.
 */
@Composable
internal fun BoxWithConstraintsScope.HomeContent(
    viewModel: VpnViewModel,
    context: Context,
    isConnecting: Boolean,
    hasSelectedServer: Boolean,
    isVpnReady: Boolean,
    currentServerName: String?,
    showErrorDetails: Boolean,
    subscription: Subscription?,
    onManageServers: () -> Unit,
    onSettingsClick: () -> Unit,
    vpnState: State<VpnState>,
    serverListState: State<ServerListState>
) {
    // Larger system fonts need extra vertical room before the roomy layout fits.
    val fontExtra = (LocalDensity.current.fontScale - 1.0f).coerceAtLeast(0.0f) * HomeMetrics.FontScaleExtra
    // A tall enough box gets fixed roomy metrics; otherwise the button shrinks to fit and the
    // second flag turns on below CompactHeight plus fontExtra.
    val metrics = if (maxHeight >= HomeMetrics.RoomyHeight + fontExtra) {
        HomeMetrics(false, true, HomeMetrics.ButtonSize, 20.dp, 30.dp, 36.dp, 24.dp, 28.dp, 24.dp, 44.dp)
    } else {
        // Height left after ReservedHeight and fontExtra becomes the button size, clamped so it
        // never drops below MinButtonSize or grows past 210dp; for example, 250dp left over still
        // yields a 210dp button.
        val buttonSize = (maxHeight - HomeMetrics.ReservedHeight - fontExtra)
            .coerceIn(HomeMetrics.MinButtonSize, 210.dp)
        HomeMetrics(
            true,
            maxHeight < HomeMetrics.CompactHeight + fontExtra,
            buttonSize,
            10.dp,
            26.dp,
            14.dp,
            10.dp,
            14.dp,
            10.dp,
            40.dp
        )
    }

    // Scrolling is added only when the metrics ask for it, because a scrolling column gives
    // unbounded height and the weighted gaps in applyPadding could not share it.
    val padScroll = if (metrics.scroll) {
        Modifier.verticalScroll(rememberScrollState())
    } else {
        Modifier
    }

    Column(
        modifier = Modifier.fillMaxSize().then(padScroll).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(metrics.top))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null content description leaves the logo undescribed to accessibility services.
            Image(painterResource(2131099753), null, Modifier.size(metrics.logo))
            Spacer(Modifier.width(10.dp))
            val typography = MaterialTheme.typography
            val titleStyle = if (metrics.compact) {
                typography.titleLarge.copy(fontSize = 19.sp)
            } else {
                typography.titleLarge
            }
            Text(
                "Nimbus Guard",
                color = AppColors.TextPrimary,
                softWrap = false,
                maxLines = 1,
                style = titleStyle
            )
            // The weighted spacer pushes HeaderActions to the row's end, and its 8dp minimum keeps
            // a gap even when the title takes most of the width.
            Spacer(Modifier.weight(1f).widthIn(min = 8.dp))
            HeaderActions(viewModel, onSettingsClick)
        }
        applyPadding(metrics, metrics.headerGap)

        // Keyed on viewModel and context so the same click lambda survives recompositions and is
        // rebuilt only when either of them changes.
        val onConnectClick = remember(viewModel, context) { { viewModel.toggleConnection(context) } }
        ConnectButton(vpnState.value.status, metrics.buttonSize, onConnectClick)
        applyPadding(metrics, metrics.buttonGap)

        // An expression when with no else branch compiles only while these six branches cover
        // every status value.
        val statusText = when (vpnState.value.status) {
            ConnectionState.CONNECTED -> localized(
                "\u0422\u0440\u0430\u0444\u0438\u043a \u0437\u0430\u0449\u0438\u0449\u0451\u043d",
                "Traffic protected"
            )
            ConnectionState.CONNECTING -> localized(
                "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026",
                "Connecting\u2026"
            )
            ConnectionState.RECONNECTING -> localized(
                "\u041f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026",
                "Reconnecting\u2026"
            )
            ConnectionState.DISCONNECTING -> localized(
                "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026",
                "Disconnecting\u2026"
            )
            ConnectionState.ERROR -> localized(
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f",
                "Couldn't connect"
            )
            ConnectionState.DISCONNECTED -> localized(
                "\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f",
                "Tap to connect"
            )
        }
        val statusStyle = if (metrics.compact) {
            MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp)
        } else {
            MaterialTheme.typography.headlineSmall
        }
        Text(
            statusText,
            color = if (isConnecting) AppColors.Accent else AppColors.TextPrimary,
            textAlign = TextAlign.Center,
            style = statusStyle
        )
        Spacer(Modifier.height(if (metrics.compact) 2.dp else 6.dp))

        // Branches are tried in order, and the first match wins. With a selected server,
        // currentServerName "A" and connectedServer "B", the subtitle is "A · B". If
        // currentServerName is null, it is just "B". The error text is reached only when no
        // earlier branch matched.
        val subtitle: String? = when {
            // A null subtitle is the signal to show ServerLabel instead of plain text.
            isConnecting -> null
            hasSelectedServer && isVpnReady && vpnState.value.isFindingFastest -> localized(
                "\u0418\u0449\u0435\u043c \u0441\u0430\u043c\u044b\u0439 \u0431\u044b\u0441\u0442\u0440\u044b\u0439 \u0441\u0435\u0440\u0432\u0435\u0440\u2026",
                "Finding the fastest server\u2026"
            )
            hasSelectedServer && currentServerName != null && vpnState.value.connectedServer != null ->
                "$currentServerName \u00b7 ${vpnState.value.connectedServer}"
            // The !! cannot fail here because the branch condition has just checked
            // connectedServer for null.
            hasSelectedServer && vpnState.value.connectedServer != null -> vpnState.value.connectedServer!!
            vpnState.value.status == ConnectionState.ERROR -> errorMessage(vpnState.value.error, showErrorDetails)
            else -> localized(
                "\u041d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u043e",
                "Not connected"
            )
        }
        if (subtitle == null) {
            // Falls back to connectedServer when no current server name is known, so ServerLabel
            // may receive null when both are missing.
            ServerLabel(viewModel, currentServerName ?: vpnState.value.connectedServer, metrics.compact)
        } else {
            Text(
                subtitle,
                color = if (vpnState.value.status == ConnectionState.ERROR) AppColors.Error else AppColors.TextSecondary,
                textAlign = TextAlign.Center,
                maxLines = if (metrics.compact) 2 else Int.MAX_VALUE,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        if (isConnecting) {
            Spacer(Modifier.height(if (metrics.compact) 8.dp else 16.dp))
            ConnectionStats(viewModel)
        }
        applyPadding(metrics, metrics.statusGap)

        // A null subscription passes a null kind to the policy.
        if (UsageBannerPolicy.appliesTo(subscription?.kind)) {
            UsageBanner(viewModel, Modifier.fillMaxWidth())
            Spacer(Modifier.height(if (metrics.compact) 8.dp else 12.dp))
        } else {
            // Keeps a small fixed gap above the server card when the banner is left out.
            Spacer(Modifier.height(4.dp))
        }

        val cardPadding = if (metrics.compact) 12.dp else 16.dp
        AppCard(Modifier.fillMaxWidth(), onManageServers, contentPadding = PaddingValues(cardPadding)) {
            ServerCard(
                subscription,
                metrics,
                currentServerName,
                viewModel,
                vpnState,
                showErrorDetails,
                isVpnReady,
                hasSelectedServer,
                isConnecting
            ).invoke(this, currentComposer, 0)
        }

        // The empty-list card shows only once loading has finished with no servers. While loading,
        // or with servers present, the offline notice may appear instead, but only if a cached
        // timestamp exists.
        if (serverListState.value.servers.isEmpty() && !serverListState.value.isLoading) {
            Spacer(Modifier.height(if (metrics.compact) 8.dp else 12.dp))
            val emptyPadding = if (metrics.compact) 12.dp else 16.dp
            AppCard(Modifier.fillMaxWidth(), contentPadding = PaddingValues(emptyPadding)) {
                EmptyServerList(metrics, viewModel, serverListState)
            }
        } else if (serverListState.value.isOffline && serverListState.value.cachedAt != null) {
            Spacer(Modifier.height(if (metrics.compact) 6.dp else 10.dp))
            Text(
                localized(
                    "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u043c Nimbus \u2014 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u043c \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0439 \u0441\u043f\u0438\u0441\u043e\u043a \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u0432",
                    "No connection to Nimbus \u2014 using saved server list"
                ),
                color = AppColors.Warning,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The bottom spacer uses a fixed height, so it does not take part in the weighted sharing
        // of free space.
        Spacer(Modifier.height(metrics.bottom))
    }
}

// In the compact, non-scrolling layout gaps share the free height by weight; otherwise they are fixed.
@Composable
private fun ColumnScope.applyPadding(metrics: HomeMetrics, padding: Dp) {
    // The weight is the gap's dp value, so gaps of 14dp and 10dp split the free height in a 14:10
    // ratio. Compose requires a weight above zero, so a gap passed here in this mode must be
    // positive.
    val modifier = if (metrics.compact && !metrics.scroll) {
        Modifier.weight(padding.value, true)
    } else {
        // Outside the compact, non-scrolling case, the gap is its exact dp height, which also
        // works inside the scrolling column.
        Modifier.height(padding)
    }
    Spacer(modifier)
}
