package ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.api2.ApiClient
import app.auth.TokenManager
import app.auth.login.AuthViewModel
import app.devices.DevicesViewModel
import app.lifecycle.ViewModelFactory
import app.support.CollectWhileStartedCoroutine
import app.support.MainScreenContent
import app.support.SupportViewModel
import app.ui.composed
import app.ui.connect.authScreen
import app.ui.main.NavigationCallback
import app.ui.actions.ActionRunner
import app.viewmodel.VpnViewModel
import com.alvotix.android.OrrisApp
import kotlinx.coroutines.flow.first
import startup.MainTab

/**
 * The phone app's body: signed out, the sign-in screens; signed in, the tabs with the bottom bar. The view models
 * are new after each sign-out ([signOutCount]), so no account's data reaches the next one.
 */
@Suppress("UNUSED_PARAMETER")
class MainScaffoldContent(
    private val app: OrrisApp,
    private val api: ApiClient,
    private val tokenManager: TokenManager,
    private val signedIn: MutableState<*>,
    private val signOutCount: MutableIntState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val signedIn = signedIn as MutableState<Boolean>
        val account = signOutCount.intValue
        if (!signedIn.value) {
            val auth: AuthViewModel = viewModel(key = "auth-$account", factory = ViewModelFactory)
            LaunchedEffect(auth) {
                snapshotFlow { auth.loggedIn.value }.first { it }
                // Handed over: after a sign-out this view model is shown again until the account count changes.
                auth.loggedIn.value = false
                signedIn.value = true
            }
            authScreen(auth)
            return
        }
        val navController = rememberNavController()
        val vpn: VpnViewModel = viewModel(key = "vpn-$account", factory = ViewModelFactory)
        val devices: DevicesViewModel = viewModel(key = "devices-$account", factory = ViewModelFactory)
        val support: SupportViewModel = viewModel(key = "support-$account", factory = ViewModelFactory)
        // The chat's unread count, for the Support tab's badge, polled while the app is started.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        LaunchedEffect(support) { CollectWhileStartedCoroutine(lifecycle, support)(this) }
        val entry by navController.currentBackStackEntryAsState()
        val route = entry?.destination?.route ?: MainTab.Home.route
        // The phone's sign-out wipes the account's data and leaves the VPN on (the sign-in screen can turn it off).
        val onLogout = remember { ActionRunner(app, 5, signedIn) }
        Scaffold(bottomBar = { NavigationBar { MainScreenContent(route, navController, support)(this, currentComposer, 0) } }) { padding ->
            NavHost(navController, MainTab.Home.route, Modifier.padding(padding)) {
                NavigationCallback(vpn, navController, support, devices, onLogout, 1)(this)
            }
        }
    }
}
