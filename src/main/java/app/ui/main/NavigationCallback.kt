/*
 * One callable type with two jobs picked by kind, where the five untyped constructor values mean
 * different things for each job. Kind 0 handles a server picked from a list: it records and
 * persists the choice, resets a flag, and restarts the tunnel if one is up. Any other kind
 * registers the screens of the five main tabs in a navigation graph.
 */
package app.ui.main

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.vpn.VpnStateHolder
import app.ui.connect.accountScreen as AccountScreen
import settings.SettingsScreen
import app.vpn.VpnState
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.core.subscription.ServerItem

class NavigationCallback(
    val p1: Any,
    val p2: Any,
    val p3: Any,
    val p4: Any,
    val p5: Any,
    val kind: Int
) : (Any) -> Unit {

    override operator fun invoke(p: Any) {
        when (kind) {
            0 -> {
                val server = p as ServerItem
                @Suppress("UNCHECKED_CAST")
                (p3 as MutableState<String?>).value = server.id
                val app = p1 as OrrisApp
                // The id is stored under "selected_item" with apply(), which writes in the
                // background, so the choice outlasts the process.
                app.settings.prefs.edit().putString("selected_item", server.id).apply()
                @Suppress("UNCHECKED_CAST")
                (p4 as MutableState<Boolean>).value = false
                @Suppress("UNCHECKED_CAST")
                val state = (p5 as State<VpnState>).value.status
                // The VPN restarts with the new server only when it is connected or connecting;
                // otherwise the choice waits for the next connect.
                if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) {
                    VpnStateHolder.startVpn(p2 as Context, server.id)
                }
            }
            else -> {
                // Here p1 must be the view model, p2 the nav controller, p3 the device actions, p4
                // the devices view model and p5 a no-argument callback; a wrong value fails its
                // cast only when that route is composed.
                val builder = p as NavGraphBuilder
                builder.composable(route = MainTab.Home.route) {
                    HomeScreen(p1 as VpnViewModel, p2 as NavHostController)
                }
                builder.composable(route = MainTab.Locations.route) {
                    LocationsScreen(p1 as VpnViewModel, p2 as NavHostController)
                }
                builder.composable(route = MainTab.Support.route) {
                    SupportScreen(p3 as DeviceActions)
                }
                builder.composable(route = MainTab.Account.route) {
                    @Suppress("UNCHECKED_CAST")
                    AccountScreen(p1 as VpnViewModel, p4 as DevicesViewModel, p5 as () -> Unit)
                }
                builder.composable(route = MainTab.Settings.route) {
                    SettingsScreen(p1 as VpnViewModel, p3 as DeviceActions, p2 as NavHostController)
                }
            }
        }
    }
}
