/*
 * Builds the home VPN connection card and its small helpers. ConnectionCard collects the VPN state
 * flow and the view model's server list, derives the connected, in-progress and auto-server flags,
 * and passes them to the location tile, the signal button, and a timer and traffic row.
 * SubscriptionStatus turns the usage expiry into a colored chip that shows the days left.
 * describeError and remarkName are plain text helpers with no Compose state.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.serverlist.ServerKind
import app.theme.AppBackground
import app.theme.AppError
import app.theme.AppText
import app.theme.AppWarm
import app.theme.AppWarning
import app.theme.warm
import app.ui.IsEnglishLocal
import app.ui.formatBytes
import app.ui.formatDuration
import app.ui.localized
import app.viewmodel.VpnViewModel
import app.vpn.VpnStateHolder
import com.alvotix.android.core.subscription.Subscription
import com.alvotix.android.data.model.ConnectionState

/** Время соединения и необязательная подпись через « · ». */
@Composable
fun LocationHeader(viewModel: VpnViewModel, subtitle: String?, limitLines: Boolean) {
    val seconds = viewModel.uptimeSeconds.longValue
    val prefix = formatDuration(seconds)
    // A null subtitle adds nothing. A subtitle "X" turns the text into the formatted duration
    // followed by " · X".
    val extra = if (subtitle == null) "" else " · $subtitle"
    Text(prefix + extra, color = AppText, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium,
        maxLines = if (limitLines) 2 else Int.MAX_VALUE)
}

/** Большая плитка подключения с градиентным фоном. */
@Composable
fun ConnectionCard(
    viewModel: VpnViewModel,
    onOpenLocations: () -> Unit,
    onOpenAccount: () -> Unit,
) {
    val context = LocalContext.current
    val vpnState by VpnStateHolder.vpnStateFlow.collectAsState()
    val subscriptionState by viewModel.serverList.collectAsState()
    val isEnglish = IsEnglishLocal.current
    val selectedId by viewModel.selectedItem
    // The lookup reruns only when the selected id or the catalog changes. Otherwise the cached
    // result is reused across recompositions.
    val selected = remember(selectedId, subscriptionState.catalog) {
        viewModel.findSelectedSubscription()
    }
    val isConnected = vpnState.status == ConnectionState.CONNECTED
    // Connecting, reconnecting and disconnecting all count as in progress, and this flag is passed
    // down as isConnecting.
    val isActive = vpnState.status == ConnectionState.CONNECTING
        || vpnState.status == ConnectionState.RECONNECTING
        || vpnState.status == ConnectionState.DISCONNECTING
    val isAutoServer = selected?.kind == ServerKind.Auto
    // The name of the server the auto mode picked is kept only when an auto server is selected,
    // the running item is that same selection, and the connection is up or in progress. In every
    // other case it is null.
    val autoPickedName = vpnState
        .pickViaName(isEnglish)
        ?.takeIf { isAutoServer && vpnState.itemId == selected?.id && (isConnected || isActive) }

    // Подключено — радиальный свет из центра, иначе вертикальный тёмный градиент.
    val cardGradient = if (isConnected) {
        // The radius is in pixels, and the gradient centers on the box by default.
        Brush.radialGradient(listOf(warm.copy(alpha = 0.1f), AppBackground), radius = 1100f)
    } else {
        Brush.verticalGradient(listOf(Color(0xFF0B0B10), AppBackground))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(cardGradient),
    ) {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Имя локации над кнопкой-сигналом.
            LocationTile(
                subscription = selected,
                isConnected = isConnected,
                isConnecting = isActive,
                isAutoServer = isAutoServer,
                pickedName = autoPickedName,
                onClick = onOpenLocations,
            )

            // Кнопка-сигнал переключает VPN.
            SignalButton(
                isConnected = isConnected,
                isConnecting = isActive,
                amplitude = 1f,
                onClick = { viewModel.toggleConnection() },
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer(),
            )

            // Таймер соединения и трафик вниз/вверх.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The subtitle is null, so this header shows only the connection duration.
                LocationHeader(viewModel, subtitle = null, limitLines = false)
                TrafficArrows(viewModel)
            }
        }
    }
}

/**
 * Shows a 14.dp tinted icon with one line of text that never wraps. It is used for the traffic
 * values.
 */
@Composable
fun IconLabel(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = AppText)
        Spacer(Modifier.width(4.dp))
        Text(label, color = AppText, fontSize = 13.sp, softWrap = false, maxLines = 1)
    }
}

/**
 * Остаток подписки в днях из `usage.expire`; при ≤3 днях подсвечивается.
 * Без даты окончания показывается только статус «expired» пользователя.
 * Тап вызывает [onOpenAccount].
 */
@Composable
fun SubscriptionStatus(viewModel: VpnViewModel, onOpenAccount: () -> Unit) {
    val subscriptionState by viewModel.serverList.collectAsState()
    // The expiry is compared with the current time in whole seconds, so it is treated as epoch
    // seconds.
    val expireEpoch = subscriptionState.usage?.expire
    val user = viewModel.user.value
    // The time is read only during composition. The chip updates when the state changes, not
    // because time passes.
    val nowSeconds = System.currentTimeMillis() / 1000
    val (text, color) = when {
        // An expiry in the past takes priority over any other branch and shows the ended message.
        expireEpoch != null && expireEpoch < nowSeconds ->
            localized("Подписка закончилась", "Subscription ended") to AppError
        expireEpoch != null -> {
            // Integer division truncates: 164160 seconds (1.9 days) shows as 1.
            val daysLeft = (expireEpoch - nowSeconds) / (60 * 60 * 24)
            val label = if (IsEnglishLocal.current) {
                "$daysLeft d left"
            } else {
                // Русское окончание — день/дня/дней.
                val mod10 = daysLeft % 10
                val mod100 = daysLeft % 100
                // Russian plural choice. For example, 1 and 21 give день, 2 to 4 and 22 give дня,
                // while 5, 11 and 12 to 14 give дней.
                val word = when {
                    mod10 == 1L && mod100 != 11L -> "день"
                    mod10 in 2L..4L && (mod100 !in 12L..14L) -> "дня"
                    else -> "дней"
                }
                "$daysLeft $word"
            }
            // Three days or fewer, including 0 on the last partial day, uses the warning color.
            label to (if (daysLeft <= 3) AppWarning else AppText)
        }
        // This branch is reached only when there is no expiry, so the user's status string
        // decides.
        user?.subscriptionStatus == "expired" ->
            localized("Подписка закончилась", "Subscription ended") to AppError
        else -> return
    }
    // The chip is at most 180.dp wide, ellipsizes long text, clips to a pill shape and opens the
    // account screen on tap.
    Text(
        text,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .widthIn(max = 180.dp)
            .clip(CircleShape)
            .background(AppWarm)
            .clickable(onClick = onOpenAccount)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/** Иконки ↓/↑ со значением трафика. */
@Composable
fun TrafficArrows(viewModel: VpnViewModel) {
    val download = viewModel.downloadRate.longValue
    val upload = viewModel.uploadRate.longValue
    // Download is shown first and upload second, spaced 24.dp apart.
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
        IconLabel(Icons.Filled.ArrowDownward, formatBytes(download))
        IconLabel(Icons.Filled.ArrowUpward, formatBytes(upload))
    }
}

/** Понятный текст для кода ошибки подключения; неизвестный код возвращается как есть. */
fun describeError(error: String?, isEnglish: Boolean): String = when {
    error == null -> if (isEnglish) "Try another location" else "Попробуйте другую локацию"
    error == "XRAY_MISSING" -> if (isEnglish) "VPN core is missing — reinstall the app" else "Нет ядра VPN — переустановите приложение"
    error == "NO_SERVERS" -> if (isEnglish) "Server list is empty" else "Список серверов пуст"
    // These are substring matches, so any error text that contains these phrases maps to the
    // server-not-responding message.
    error.contains("no traffic") || error.contains("xray did not start") || error == "NO_VARIANTS" ->
        if (isEnglish) "Server isn't responding. Try another location or protocol in Settings." else "Сервер не отвечает. Попробуйте другую локацию или другой протокол в настройках."
    error == "TUN_PERMISSION" ->
        if (isEnglish) "Android didn't allow the VPN: another app may have \"Always-on VPN\" enabled. Turn it off and connect again." else "Android не дал включить VPN: возможно, у другого приложения включён «Постоянный VPN». Отключите его и подключитесь снова."
    // Any other error containing "TUN" gets the interface message, and unmatched text falls
    // through unchanged.
    error.contains("TUN") ->
        if (isEnglish) "Couldn't create VPN interface" else "Не удалось создать VPN-интерфейс"
    else -> error
}

/** Имя локации из тега; для английского интерфейса переводится. */
fun remarkName(tag: String, isEnglish: Boolean): String {
    // Only the parsed name part of the tag is used, and it is translated only for the English
    // interface.
    val name = Subscription.parseRemark(tag).name
    return if (isEnglish) Subscription.translate(name) else name
}
