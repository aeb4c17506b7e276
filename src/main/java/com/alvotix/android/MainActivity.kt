package com.alvotix.android

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
// Imports of the edge-to-edge code below that the shrinker folded in (androidx.activity internals)
/*
import c.E
import c.F_2
import c.o_2
import c.p_2
import c.q_2
import c.r_2
import c.s_2
import c1.b_2
*/
import com.alvotix.android.core.connection.LogBuffer as ConnectionLog
import java.security.MessageDigest
import kotlinx.coroutines.launch
import app.auth.login.TokenUtils

class MainActivity : ComponentActivity() {

    @JvmField val pendingAuthToken: MutableState<String?> = mutableStateOf(null) // pending token

    fun handleAuthIntent(intent: Intent?) {
        val data = intent?.data ?: return
        if (data.scheme !in TokenUtils.ALLOWED_APP_SCHEMES || data.host != "telegram-auth") return

        val app = application as OrrisApp
        val tm = app.tokenManager
        val token = data.getQueryParameter("token")
        // Accept the token only if the returned state matches the stored one,
        // which must be at most 10 minutes old; the stored state is consumed on success.
        val state = data.getQueryParameter("state")
        val sharedPrefs = tm.prefs
        val linkState: Pair<String, Long>? = sharedPrefs.getString("tg_link_state", null)
            ?.let { stored ->
                val since = sharedPrefs.getLong("tg_link_since", 0L)
                Pair(stored, since)
            }
        val now = System.currentTimeMillis()
        // A missing tg_link_since reads as 0 and fails the > 0 check. now >= since rejects a
        // stored time in the future. 10L * 60 * 1000 = 600,000 ms. MessageDigest.isEqual compares
        // every byte rather than stopping at the first mismatch.
        val stateValid = !token.isNullOrBlank()
            && !state.isNullOrBlank()
            && linkState != null
            && linkState.second > 0
            && now >= linkState.second
            && now - linkState.second <= 10L * 60 * 1000
            && MessageDigest.isEqual(linkState.first.toByteArray(Charsets.UTF_8), state.toByteArray(Charsets.UTF_8))
        if (stateValid) {
            // Removing both keys makes the state single-use, so reopening the same link fails
            // validation.
            sharedPrefs.edit().remove("tg_link_state").remove("tg_link_since").apply()
            pendingAuthToken.value = token
        } else {
            // Only links that carried a token are logged; the token itself is never written to the
            // log.
            if (!token.isNullOrEmpty()) {
                ConnectionLog.add("telegram-auth link ignored: state mismatch")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val app = application as OrrisApp
        val tm = app.tokenManager
        val client = app.apiClient

        // TV: television UI mode, leanback, no touchscreen, or no battery present
        val isTv = if ((getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION &&
            !packageManager.hasSystemFeature("android.software.leanback") &&
            packageManager.hasSystemFeature("android.hardware.touchscreen")) {
                // A null receiver returns the last sticky battery intent without registering
                // anything. A null result is treated as battery present, so the device counts as
                // not TV.
                val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                !(batteryStatus?.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true) ?: true)
        } else {
            // The television mode, leanback or no touchscreen decides TV directly, without the
            // battery check.
            true
        }

        if (isTv) {
            setContent {
                // Reading through the state delegate recomposes the UI when a token arrives;
                // onAuthTokenConsumed clears it so it is delivered once.
                val authToken by pendingAuthToken
                StrangerThingsOrbTvApp(
                    tokenManager = tm,
                    apiClient = client,
                    pendingAuthToken = authToken,
                    onAuthTokenConsumed = { pendingAuthToken.value = null }
                )
            }
            // Everything below, including edge-to-edge setup and handleAuthIntent(intent), runs
            // only on the non-TV path.
            return
        }

        enableEdgeToEdge()
        // androidx.activity's EdgeToEdge internals (private and internal classes), folded in by the shrinker:
        // enableEdgeToEdge() above does what they did.
        /*
        // Bar styles
        val base = F_2(0, 0, E.g)
        val extensionPainter = F_2(o_2.a, o_2.b, E.g)

        val view = window.decorView
        val lightScrim = E.g(view.resources) as Boolean
        val darkScrim = E.g(view.resources) as Boolean

        // Edge-to-edge
        val edgeToEdge: p_2 = when {
            // Checked from the highest API level down, so the newest matching implementation wins.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> s_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> r_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> q_2()
            else -> p_2()
        }

        edgeToEdge.b(
            base,
            extensionPainter,
            window,
            view,
            lightScrim,
            darkScrim
        )

        edgeToEdge.a(window)
        */

        // Handle deep-link auth (telegram-auth?token=...&state=...)
        handleAuthIntent(intent)

        setContent {
            val authToken by pendingAuthToken
            StrangerThingsOrbApp(
                tokenManager = tm,
                apiClient = client,
                pendingAuthToken = authToken,
                onAuthTokenConsumed = { pendingAuthToken.value = null }
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links opened while the activity already exists arrive here rather than in onCreate.
        handleAuthIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val last = (application as OrrisApp).subscriptions.stateFlow.value.fetchedAtMs
        // updatedAt of 0 means nothing has loaded yet, so no refresh is started. Otherwise data at
        // least 3,600,000 ms (one hour) old is refreshed.
        if (last != 0L && System.currentTimeMillis() - last >= 3_600_000L) {
            lifecycleScope.launch { (application as OrrisApp).subscriptions.refreshSubscription() }
        }
    }
}
