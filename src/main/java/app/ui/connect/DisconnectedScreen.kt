/*
 * Runs the TV device-code sign-in as one composable whose remembered states drive two effects. The
 * request effect, keyed on loading, passes those states to DeviceCodeRequest to fill code, url or
 * error. The poll effect, keyed on code, clears timedOut and runs DeviceCodePoller, which gets
 * onToken and timedOut. Asking for a new code sets loading back to true, which restarts the
 * request and, once a new code arrives, the poll.
 */
@file:JvmName("DisconnectedScreenKt")

package app.ui.connect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api2.ApiClient
import app.ui.localized
import app.ui.main.DeviceCodePoller
import app.ui.main.DeviceCodeRequest
import app.ui.main.UrlOrResultHandler
import app.ui.theme.AppColors

/**
 * The TV sign-in: shows a code to enter at the verification address on another device, and hands the token on to
 * [onToken] once that device confirms it. An expired code or a failed request offers a new code.
 */
@Composable
fun DisconnectedScreen(api: ApiClient, onToken: (String) -> Unit) {
    // Taken during composition so the browser button's handler can start an activity.
    val context = LocalContext.current
    val loading = remember { mutableStateOf(true) }
    val code = remember { mutableStateOf<String?>(null) }
    val url = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val timedOut = remember { mutableStateOf(false) }
    val opening = remember { mutableStateOf(false) }
    // Restarts each time loading.value changes in either direction, not only when it becomes true.
    LaunchedEffect(loading.value) { DeviceCodeRequest(api, loading, code, url, error)() }
    // A new code cancels the previous poll; clearing timedOut first keeps the expiry message from
    // covering the fresh code.
    LaunchedEffect(code.value) {
        timedOut.value = false
        DeviceCodePoller(code, api, onToken, timedOut)()
    }
    Column(
        Modifier.fillMaxSize().background(AppColors.Background).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(localized("Вход", "Sign in"), color = AppColors.TextPrimary, fontSize = 28.sp)
        val shownCode = code.value
        // The order decides the view: a spinner while loading, then the retry view for any error,
        // timeout or missing code, and only a live code reaches the last branch.
        when {
            loading.value -> CircularProgressIndicator(color = AppColors.Accent)
            // Example: error null, timedOut false and code null still shows the retry view, with
            // "The code has expired".
            error.value != null || timedOut.value || shownCode == null -> {
                Text(error.value ?: localized("Код истёк", "The code has expired"), color = AppColors.Warning)
                // Setting loading is the only retry path here, since it changes the request
                // effect's key.
                Button(onClick = { loading.value = true }) { Text(localized("Получить новый код", "Get a new code")) }
            }
            else -> {
                Text(localized("Откройте на телефоне ${url.value} и введите код", "Open ${url.value} on your phone and enter the code"),
                    color = AppColors.TextSecondary)
                Text(shownCode, color = AppColors.TextPrimary, fontSize = 40.sp)
                // Passes the shown address to UrlOrResultHandler together with the opening flag.
                Button(onClick = { UrlOrResultHandler(context, opening, 1)(url.value!!) }) {
                    Text(localized("Открыть в браузере", "Open in browser"))
                }
            }
        }
    }
}
