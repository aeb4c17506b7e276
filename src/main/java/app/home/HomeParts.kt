// The home screen's smaller parts (HomeContent, ConnectionCard).
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.IsEnglishLocal
import app.ui.connect.vpnStatusOrb
import app.ui.localized
import app.ui.theme.AppColors
import app.viewmodel.VpnViewModel
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.data.model.ConnectionState

/** The header's actions: the settings. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun HeaderActions(viewModel: VpnViewModel, onSettingsClick: () -> Unit) {
    // The button calls onSettingsClick directly. Its icon description is handed to localized as a
    // Russian and an English string.
    IconButton(onClick = onSettingsClick) { Icon(Icons.Filled.Settings, localized("Настройки", "Settings"), tint = AppColors.TextSecondary) }
}

/** A connection error's text ([describeError]), with its code when [showDetails] is set. */
@Composable
fun errorMessage(error: String?, showDetails: Boolean): String {
    // IsEnglishLocal.current is read here, so the description follows the value provided above
    // this composable.
    val text = describeError(error, IsEnglishLocal.current)
    // The raw error is added only when details are on and it differs from its description.
    // Description D for error E gives "D (E)". A null error, or one equal to D, yields D alone.
    return if (showDetails && error != null && error != text) "$text ($error)" else text
}

/** The location line under the status while connected. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ServerLabel(viewModel: VpnViewModel, name: String?, compact: Boolean) {
    // A null name shows as empty text. Compact mode uses 13 sp instead of 14 sp, and the text is
    // held to one line.
    Text(name ?: "", color = AppColors.TextSecondary, textAlign = TextAlign.Center, fontSize = if (compact) 13.sp else 14.sp, maxLines = 1)
}

/** The connection's time and traffic. */
@Composable
fun ConnectionStats(viewModel: VpnViewModel) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The location header comes first, with no subtitle and limited lines. The traffic arrows
        // are placed below it, and the column centres both.
        LocationHeader(viewModel, subtitle = null, limitLines = true)
        TrafficArrows(viewModel)
    }
}

/** The chosen location as a tappable tile; an automatic pick shows the location it took. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LocationTile(subscription: ServerItem?, isConnected: Boolean, isConnecting: Boolean, isAutoServer: Boolean, pickedName: String?, onClick: () -> Unit) {
    val english = IsEnglishLocal.current
    // clickable comes before padding in the chain, so the 8 dp vertical padding is inside the
    // tappable area.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(localized("Локация", "Location"), color = AppColors.TextSecondary, fontSize = 12.sp)
        // A null subscription shows the choose-location prompt instead of a name.
        Text(subscription?.displayName(english) ?: localized("Выбрать локацию", "Choose location"), color = AppColors.TextPrimary, fontSize = 18.sp)
        // The picked name shows only when pickedName is non-null, prefixed with an arrow.
        if (pickedName != null) Text("→ $pickedName", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/** The button that turns the VPN on or off: the orb. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SignalButton(isConnected: Boolean, isConnecting: Boolean, amplitude: Float, onClick: () -> Unit, modifier: Modifier) {
    Row(modifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
        // Connected is tested first, so both flags true yields CONNECTED, and neither flag gives
        // DISCONNECTED.
        val status = when {
            isConnected -> ConnectionState.CONNECTED
            isConnecting -> ConnectionState.CONNECTING
            else -> ConnectionState.DISCONNECTED
        }
        // The orb receives the derived status, the value 200f and the click handler.
        vpnStatusOrb(status, 200f, onClick)
    }
}
