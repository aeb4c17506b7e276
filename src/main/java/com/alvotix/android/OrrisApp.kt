/*
 * Sets up the app's shared services in onCreate, in dependency order: the token manager and
 * settings come first, then an API client that carries a device identity, then the subscription
 * repository and connection monitor, which both use that client. The lateinit fields, their alias
 * getters and the companion instance all expose these objects, so none can be read before onCreate
 * runs. On an unauthorized API response, stored auth, three settings keys and the subscription
 * cache are wiped, and a status is published on statusFlow. Startup ends by launching a
 * subscription refresh on the IO scope.
 */
package com.alvotix.android

import app.auth.TokenManager
import app.vpn.TrafficMonitor as ConnectionMonitor
import android.app.Application
import android.net.TrafficStats
import android.os.Build
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.serverlist.DeviceIdentity as DeviceInfo
import app.settings.SettingsStore as AppSettings
import app.settings.SubscriptionManager as SubscriptionRepository
import app.settings.SubscriptionState
import app.api2.ApiClient
import app.vpn.VpnStateHolder
import com.alvotix.android.data.model.ConnectionState
import app.support.ActionDispatcher
import ui.main.TrafficStatsProvider
import kotlinx.coroutines.Dispatchers

open class OrrisApp : Application() {

    lateinit var tokenManager: TokenManager
    lateinit var settings: AppSettings
    lateinit var apiClient: ApiClient
    lateinit var subscriptions: SubscriptionRepository
    lateinit var connectionMonitor: ConnectionMonitor
    val sessions: ConnectionMonitor get() = connectionMonitor
    val subscriptionManager: SubscriptionRepository get() = subscriptions
    fun settings(): AppSettings = settings
    fun servers(): SubscriptionRepository = subscriptions
    /**
     * SupervisorJob keeps one failing coroutine launched here, such as the startup refresh, from
     * cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts as null and only becomes "unauthorized" through onUnauthorized; statusFlowView and
     * status are read-only views of it.
     */
    val statusFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val statusFlowView: StateFlow<Any?> = statusFlow.asStateFlow()
    val status: StateFlow<Any?> get() = statusFlowView

    companion object {
        lateinit var instance: OrrisApp
    }

    /**
     * Only three settings keys are removed, so the stored "hwid" survives and the device identity
     * stays the same after sign-out.
     */
    fun clearAllData() {
        // 1. Clear Authentication Data
        tokenManager.prefs.edit().clear().apply()

        // 2. Clear App Settings and Preferences
        settings.prefs.edit()
            .remove("subscription_url")
            .remove("support_read")
            .remove("selected_item")
            .apply()

        // 3. Clear cached subscriptions
        subscriptions.cacheFile.delete()
        subscriptions.state.value = SubscriptionState()
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance before this assignment throws, because it is lateinit.
        instance = this
        tokenManager = TokenManager(this)

        settings = AppSettings(this)

        // Resolve app version from PackageManager
        val pInfo = try { packageManager.getPackageInfo(packageName, 0) } catch (_: Exception) { null }
        // If the package lookup fails or returns null, the version falls back to "1.0.0" and code
        // "1".
        val versionName = pInfo?.versionName ?: "1.0.0"
        @Suppress("DEPRECATION")
        val versionCode = pInfo?.let {
            // longVersionCode exists from API 28 (P); older devices use the deprecated int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toString()
            else it.versionCode.toString()
        } ?: "1"

        apiClient = ApiClient(
            tokenManager,
            DeviceInfo(
                settings.prefs.getString("hwid", null) ?: run {
                    // Runs only when no hwid is stored. It takes ANDROID_ID unless that is blank
                    // or the excluded constant, and otherwise a random UUID. It then hashes that
                    // value with SHA-256 into 64 hex chars and keeps the first 32. The result is
                    // saved so later launches reuse it.
                    val raw = android.provider.Settings.Secure.getString(
                        contentResolver, android.provider.Settings.Secure.ANDROID_ID
                    ).takeUnless { it.isNullOrBlank() || it == "9774d56d682e549c" }
                        ?: java.util.UUID.randomUUID().toString()
                    java.security.MessageDigest.getInstance("SHA-256")
                        .digest(raw.toByteArray(Charsets.UTF_8))
                        .joinToString("") { "%02x".format(it) }.take(32)
                        .also { settings.prefs.edit().putString("hwid", it).apply() }
                },
                Build.VERSION.RELEASE ?: "",
                Build.MODEL ?: "Android",
                versionName,
                versionCode
            ),
            ActionDispatcher(8, this)
        )

        // An unauthorized response from apiClient wipes local auth and subscription data, and its status signs the
        // screens out (SignOutEffect).
        apiClient.onUnauthorized = { clearAllData(); statusFlow.value = "unauthorized" }

        // Must follow apiClient and settings, since the repository takes both.
        subscriptions = SubscriptionRepository(this, settings, apiClient)

        val myUid = Process.myUid()
        // Traffic is read for this app's uid, and connection state is read afresh from
        // VpnStateHolder each time the lambda is called.
        connectionMonitor = ConnectionMonitor(
            apiClient,
            scope,
            TrafficStatsProvider(myUid),
            { VpnStateHolder.state.value.status == ConnectionState.CONNECTED }
        )

        // Runs on Dispatchers.IO, and onCreate returns without waiting for it.
        scope.launch { subscriptions.refreshSubscription() }
    }
}
