// The TV home screen's split-tunnelling card and the saving of its choice.
package splittunnel

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.Region
import app.region.RoutingState
import app.ui.composed
import app.ui.theme.AppColors
import app.vpn.VpnStateHolder
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.OrrisApp

/** The split-tunnelling card's text: the country whose sites bypass the VPN, or that all traffic goes through it. */
@Suppress("UNUSED_PARAMETER")
class RoutingButtonContent(private val kind: Int, private val routing: State<*>, private val isEnglish: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        val state = routing.value as RoutingState?
        Column(Modifier.padding(horizontal = 20.dp, vertical = 14.dp)) {
            Text(if (isEnglish) "Split tunnelling" else "Раздельное туннелирование", color = AppColors.TextSecondary, fontSize = 12.sp)
            Text(
                if (state != null && state.isRegional) state.region!!.displayName(isEnglish)
                else if (isEnglish) "Everything through VPN" else "Всё через VPN",
                color = AppColors.TextPrimary, fontSize = 18.sp,
            )
        }
    }
}

/** Saves the country picked in the split-tunnelling sheet (null: everything through the VPN) and closes the sheet. */
@Suppress("UNUSED_PARAMETER")
class RoutingSaveCallback(private val context: Context, private val app: OrrisApp, private val sheet: MutableState<*>, private val kind: Int) :
    (Region?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(region: Region?) {
        app.settings.saveDirectRouting(RoutingState(region != null, region))
        // A running tunnel takes the new routing up by reconnecting, as the phone's setting does.
        if (VpnStateHolder.vpnStateFlow.value.status == ConnectionState.CONNECTED) VpnStateHolder.startVpn(context, app.subscriptions.selectedItem()?.id)
        (sheet as MutableState<Boolean>).value = false
    }
}
