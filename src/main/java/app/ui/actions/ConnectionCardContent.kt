/*
 * Composable bodies for the connection settings cards, both meant to be called inside a Column.
 * ConnectionCardContent derives its options from the repository's current subscriptions and draws
 * one radio row per option. Taps on a row or its radio both go to connectWithProtocol. The checked
 * row comes only from the caller's selected state, which this code reads but never writes.
 * AutoConnectCardContent writes the switch value into both the shared autoConnect state and the
 * view model, and links to the system always-on VPN settings.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.t
import app.ui.theme.AppColors
import app.viewmodel.VpnViewModel
import com.alvotix.android.core.connection.ConnectionPreference
import com.alvotix.android.core.connection.ProtocolPreferences

/** Card content: one selectable row per protocol preference available for the current subscription. */
@Composable
fun ColumnScope.ConnectionCardContent(
    viewModel: VpnViewModel,
    context: Context,
    selected: MutableState<ConnectionPreference>,
) {
    // Only the current value is read here, and its items go through sortedItems before the
    // available preferences are computed.
    val subs = viewModel.repository.subscriptions.value
    // If no preference is available, the forEach draws nothing and the card body stays empty.
    val options = ProtocolPreferences.availablePreferences(subs.sortedItems())
    options.forEach { option ->
        val (title, subtitle) =
            when (option) {
                // The when is an expression, so it must cover every ConnectionPreference case, and
                // a new preference needs its own title and subtitle pair here.
                ConnectionPreference.Auto ->
                    t("Авто (рекомендуется)", "Auto (recommended)") to
                        t("Сначала Hysteria2, если не пошёл — gRPC", "Hysteria2 first, then gRPC")
                ConnectionPreference.Hysteria2 ->
                    "Hysteria2" to t("UDP/QUIC, быстрее на хорошей сети", "UDP/QUIC, fastest on good networks")
                ConnectionPreference.Grpc ->
                    "gRPC" to
                        t("TCP (HTTP/2), проходит сети, где режут UDP", "TCP (HTTP/2), works where UDP is blocked")
            }
        // The whole row is clickable, so a tap anywhere on it connects with that protocol, not
        // only a tap on the radio.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.connectWithProtocol(context, option) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio's onClick repeats the row's action, so both targets behave the same; its
            // checked state follows selected, not the tap.
            RadioButton(
                selected = selected.value == option,
                onClick = { viewModel.connectWithProtocol(context, option) },
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.Accent),
            )
            // Weight 1f gives the title and subtitle all the width left after the radio.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = AppColors.TextPrimary)
                Text(text = subtitle, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
        }
    }
}

/** Card content: auto-connect switch with a hint about the system "Always-on VPN" setting. */
@Composable
fun ColumnScope.AutoConnectCardContent(
    context: Context,
    viewModel: VpnViewModel,
    autoConnect: MutableState<Boolean>,
) {
    // Weight 1f on the label pushes the switch to the end of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = t("Подключаться при запуске приложения", "Connect when the app starts"),
            modifier = Modifier.weight(1f),
            color = AppColors.TextPrimary,
        )
        // The shared state is set before setAutoConnect so the switch shows its new position in
        // the same pass.
        Switch(
            checked = autoConnect.value,
            onCheckedChange = { enabled ->
                autoConnect.value = enabled
                viewModel.setAutoConnect(enabled)
            },
            colors =
                SwitchDefaults.colors(
                    checkedThumbColor = AppColors.OnAccent,
                    checkedTrackColor = AppColors.Accent,
                ),
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text =
            t(
                "Чтобы VPN включался сам после перезагрузки и не отключался, включите «Постоянный VPN» для Acme Shield в настройках Android.",
                "To start VPN after reboot and keep it on, enable \"Always-on VPN\" for Acme Shield in Android settings.",
            ),
        color = AppColors.TextMuted,
        fontSize = 13.sp,
    )
    // The context is passed straight to openAlwaysOnVpnSettings; this button changes no state.
    TextButton(onClick = { openAlwaysOnVpnSettings(context) }) {
        Text(text = t("Открыть настройки VPN", "Open VPN settings"))
    }
}
