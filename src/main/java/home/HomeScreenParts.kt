// The TV home screen's small parts (app.ui.connect.VpnHomeScreen): its effects, handlers, restarters and texts.
package home

import android.content.Context
import android.net.VpnService
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api2.ApiClient
import app.devices.TextButtonLambdas
import app.ui.main.ActionKeyHandler
import app.auth.TokenManager
import app.settings.SubscriptionManager
import app.ui.composed
import app.ui.connect.VpnHomeScreen
import app.ui.localized
import app.ui.theme.AppColors
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Loads the signed-in user for the account line, and the server list when there is none yet. */
@Suppress("UNUSED_PARAMETER")
class LoadUserEffect(
    private val subscriptions: SubscriptionManager,
    private val vpnState: State<*>,
    private val api: ApiClient,
    private val user: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { api.getProfile() }.onSuccess { (user as MutableState<User?>).value = it }
        if (subscriptions.stateFlow.value.catalog.items.isEmpty()) subscriptions.refreshSubscription()
    }
}

/** Counts the seconds since the tunnel came up into [elapsed], once a second while it stays connected. */
@Suppress("UNUSED_PARAMETER")
class ConnectionTimerEffect(private val vpnState: State<*>, private val elapsed: MutableLongState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val state = vpnState.value as VpnState
            val since = state.connectedAtMs
            if (state.status != ConnectionState.CONNECTED || since == null) {
                elapsed.longValue = 0L
                return
            }
            elapsed.longValue = (System.currentTimeMillis() - since) / 1000
            delay(1000L)
        }
    }
}

/** Moves the focus to the power button when the screen opens. */
@Suppress("UNUSED_PARAMETER")
class RequestFocusEffect(private val requester: FocusRequester, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
    }
}

/**
 * The power button's key handler: the confirm key stops a running tunnel, or starts one to [server], first asking
 * Android for the VPN permission through [launcher] when it is not yet given (the server then waits in [pending]).
 */
class PowerKeyHandler(
    private val server: ServerItem?,
    private val context: Context,
    private val vpnState: State<*>,
    private val launcher: ActivityResultLauncher<Any?>,
    private val pending: MutableState<*>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean = ActionKeyHandler(2, ::press)(event)

    @Suppress("UNCHECKED_CAST")
    private fun press() {
        val status = (vpnState.value as VpnState).status
        if (status != ConnectionState.DISCONNECTED && status != ConnectionState.ERROR) {
            VpnStateHolder.stopVpn(context)
        } else if (server != null) {
            val permission = VpnService.prepare(context)
            if (permission != null) {
                (pending as MutableState<String?>).value = server.id
                launcher.launch(permission)
            } else {
                VpnStateHolder.startVpn(context, server.id)
            }
        }
    }
}

/** Redraws the TV home screen with the arguments of its last call (variant: where it returned). */
@Suppress("UNUSED_PARAMETER")
class HomeScreenRestarter(
    private val api: ApiClient,
    private val tokenManager: TokenManager,
    private val onLogout: () -> Any?,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = VpnHomeScreen(api, tokenManager, onLogout, composer, changed or 1)
}

/** The logout dialog's confirm button: closes the dialog and signs out. */
@Suppress("UNUSED_PARAMETER")
class LogoutConfirmButton(private val onLogout: () -> Any?, private val state: MutableState<*>, private val kind: Int) :
    (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        TextButton(onClick = {
            (state as MutableState<Boolean>).value = false
            onLogout()
        }, content = TextButtonLambdas.lambdaSignOut)
    }
}

/** The server card's text: the chosen location (or a prompt to choose one) and, while connected, its protocols. */
class ServerCardContent(
    private val server: ServerItem?,
    private val isEnglish: Boolean,
    private val vpnState: State<*>,
    private val connected: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        Column(Modifier.padding(horizontal = 20.dp, vertical = 14.dp)) {
            Text(if (isEnglish) "Location" else "Локация", color = AppColors.TextSecondary, fontSize = 12.sp)
            Text(server?.displayName(isEnglish) ?: if (isEnglish) "Choose a location" else "Выберите локацию",
                color = AppColors.TextPrimary, fontSize = 18.sp)
            val protocol = (vpnState.value as VpnState).protocol
            if (connected && protocol != null) Text(protocol, color = AppColors.TextSecondary, fontSize = 12.sp)
        }
    }
}

/** The TV home screen's fixed texts. */
object HomeScreenSingletons {
    val logoutTitle: ComposableLambda = composableLambdaInstance(-1, false) { composer: Composer, _: Int ->
        composed(composer) { Text(localized("Выйти из аккаунта?", "Sign out?")) }
    }
    val logoutText: ComposableLambda = composableLambdaInstance(-2, false) { composer: Composer, _: Int ->
        composed(composer) { Text(localized("VPN будет отключён на этом устройстве.", "The VPN will be turned off on this device.")) }
    }
    val logoutButtonContent: ComposableLambda = composableLambdaInstance(-3, false) { composer: Composer, _: Int ->
        composed(composer) {
            Text(localized("Выйти", "Sign out"), Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = AppColors.TextPrimary)
        }
    }
}
