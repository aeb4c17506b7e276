/*
 * Runs the VPN service that turns a chosen subscription entry into a running proxy core fed by a
 * TUN interface, trying locations and protocol variants until one starts. onStartCommand launches
 * connectItem, which resolves the entry, registers a default-network callback and dispatches by
 * kind to connectAuto, connectAutoLte or connectVariant. connectVariant builds the config,
 * establishes the TUN, starts the core and launches monitorTunnel, which probes the tunnel and
 * watches received bytes, calling reconnect when the tunnel stalls. Connecting, reconnecting,
 * disconnecting and the monitor's give-up path all hold the one mutex, so they never interleave.
 * failConnection and disconnectAll both close the TUN, publish a final state and stop the service.
 */
package com.alvotix.android.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.TrafficStats
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.app.NotificationCompat
import com.alvotix.android.MainActivity
import com.alvotix.android.OrrisApp
import com.alvotix.android.R
import com.alvotix.android.core.connection.ConnectionPlanner
import com.alvotix.android.core.connection.ConnectionPreference
import com.alvotix.android.core.connection.FailureTracker
import com.alvotix.android.core.connection.LogBuffer
import com.alvotix.android.core.connection.ProtocolPreferences
import com.alvotix.android.core.connection.ServerSelector
import com.alvotix.android.core.connection.StallDetector
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.ServerVariant
import com.alvotix.android.data.model.ConnectionState
import app.vpn.ConnectivityCallback
import app.vpn.GeoAssetInstaller
import app.vpn.LteWatcher
import app.vpn.TunPermissionException
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import app.vpn.VpnStatusText
import app.vpn.XrayBridge
import app.support.SupportCheckAction
import app.serverlist.ServerKind
import app.region.RegionDetector
import app.region.Direct
import app.region.NoRouting
import app.region.RegionalMode
import talravan.ConnectivityCheck
import talravan.LatencyProber as DnsResolver
import talravan.LatencyProber
import talravan.ConnectivityCheck as SocksProbe
import xray.config.XrayConfigTransformer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import libv2ray.Libv2ray

class AlvoTixService : VpnService() {
    /**
     * SupervisorJob keeps one failing child, such as a watcher or monitor, from cancelling its
     * siblings; the scope itself is cancelled only in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Kotlin's Mutex is not reentrant, so code already holding it (for example, failConnection's
     * callers) must not call anything that locks it again.
     */
    private val mutex = Mutex()

    private var startJob: Job? = null
    private var monitorJob: Job? = null
    private var trafficJob: Job? = null
    /**
     * Replaced by connectVariant on each attempt; the previous descriptor stays open until the new
     * core has started.
     */
    private var tunDescriptor: ParcelFileDescriptor? = null
    /**
     * The entry the user asked for, which may be an Auto or AutoLte entry rather than a concrete
     * location.
     */
    private var currentItem: ServerItem? = null
    /**
     * Set only on a successful connect; the silent-tunnel path reports it to the health tracker.
     */
    private var currentVariant: ServerVariant? = null
    /**
     * The concrete location actually connected; differs from currentItem for Auto and AutoLte
     * entries.
     */
    private var currentServer: ServerItem? = null
    private var networkCallback: ConnectivityCallback? = null
    /**
     * Cleared in unregisterNetworkCallback and writable from outside this class.
     */
    var network: Network? = null
    /**
     * Timestamp of latencyCache; connectAuto reuses the cache for 600_000 ms after this moment.
     */
    private var lastRankedAt = 0L

    /**
     * Exposed as a plain field so other code holding this service can reach the core.
     */
    @JvmField internal val xrayCore = XrayBridge()
    /**
     * Reset only in connectItem, not in reconnect, so failures build up across reconnect attempts
     * and drive variant ordering and the avoid set.
     */
    private val healthTracker = FailureTracker()
    /**
     * Rebased to the current received-byte count each time monitorTunnel starts.
     */
    private val trafficWatch = StallDetector()

    // Updated by the network callback; false while no default network is available.
    @Volatile var reconnectOnSilence = true

    /**
     * Maps item id to latency score; failConnection clears it so the next Auto connect measures
     * again.
     */
    private var latencyCache: Map<String, Int> = emptyMap()

    private val app: OrrisApp
        get() = application as OrrisApp

    override fun onCreate() {
        super.onCreate()
        try {
            // Failures here are only logged, so the service still starts and later connects can
            // run.
            GeoAssetInstaller.installGeoAssets(this)
            val envPath = filesDir.absolutePath
            // coreEnvReady is process-wide, so the core environment is initialised once per
            // process rather than once per service instance.
            if (!XrayBridge.coreEnvReady && XrayBridge.available) {
                // The core entry point is resolved at runtime.
                Libv2ray::class.java
                    .getMethod("initCoreEnv", String::class.java, String::class.java)
                    .invoke(null, envPath, "")
                XrayBridge.coreEnvReady = true
            }
        } catch (t: Throwable) {
            Log.e(TAG, "initCoreEnv failed", t)
        }
    }

    override fun onDestroy() {
        // Same teardown as disconnectAll, done directly because onDestroy cannot suspend to take
        // the mutex.
        app.sessions.stop()
        cancelJobs()
        tunDescriptor?.let {
            try {
                it.close()
            } catch (_: Exception) {
            }
        }
        tunDescriptor = null
        unregisterNetworkCallback()
        // An ERROR state published by failConnection, whose stopSelf leads here, is kept so its
        // message stays visible; any other state becomes DISCONNECTED.
        if (VpnStateHolder.state.value.status != ConnectionState.ERROR) {
            VpnStateHolder.update(
                VpnStateHolder.state.value.copy(status = ConnectionState.DISCONNECTED, connectedAtMs = null),
            )
        }
        scope.cancel()
        super.onDestroy()
    }

    override fun onRevoke() {
        // Jobs are cancelled right away so their loops stop before disconnectAll, which waits for
        // the mutex, does the rest.
        startJob?.cancel()
        monitorJob?.cancel()
        trafficJob?.cancel()
        scope.launch { disconnectAll() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // Sent by the notification's Disconnect action.
            ACTION_STOP -> {
                startJob?.cancel()
                monitorJob?.cancel()
                trafficJob?.cancel()
                scope.launch { disconnectAll() }
                return START_NOT_STICKY
            }
            else -> {
                // Puts the service in the foreground before the asynchronous connect begins.
                showNotification(ConnectionState.CONNECTING)
                // A null id, including a restart with a null intent, makes connectItem fall back
                // to the selected item.
                val id = intent?.getStringExtra(EXTRA_ITEM_ID)
                // A cancelled earlier connect still holds the mutex until it reaches a suspension
                // point, so the new job waits for it.
                startJob?.cancel()
                startJob = scope.launch { connectItem(id) }
            }
        }
        return START_STICKY
    }

    private suspend fun connectItem(id: String?) {
        mutex.withLock {
            // Stops any previous monitor and core before a fresh session starts.
            cancelJobs()

            if (!XrayBridge.available) {
                failConnection("XRAY_MISSING", null)
                return
            }

            LogBuffer.add("core ${SupportCheckAction.version()}")

            val subscriptions = app.subscriptions
            // The subscription is refreshed only when it is empty; otherwise the stored copy is
            // used.
            if (subscriptions.state.value.subscription.isEmpty()) {
                subscriptions.refreshSubscription()
            }
            // An unknown or null id falls back to the currently selected item.
            val item = subscriptions.findItem(id) ?: subscriptions.selectedItem()
            if (item == null) {
                // The subscription's first notice is used as the error text, or NO_SERVERS when
                // there is none.
                failConnection(
                    subscriptions.state.value.subscription.notices.firstOrNull() ?: "NO_SERVERS",
                    null,
                )
                return
            }
            // Only an explicit choice is saved as the selected item; a fallback pick is not.
            if (id != null) {
                app.settings.prefs.edit().putString("selected_item", item.id).apply()
            }

            currentItem = item
            // A new session starts with no failure history, so variants that failed before are not
            // avoided.
            healthTracker.reset()
            // Registered once per session; if registration throws, the field stays null and the
            // next connect tries again.
            if (networkCallback == null) {
                val cm = getSystemService(ConnectivityManager::class.java)
                if (cm != null) {
                    val callback = ConnectivityCallback(cm, this@AlvoTixService)
                    try {
                        cm.registerDefaultNetworkCallback(callback)
                        networkCallback = callback
                    } catch (e: Exception) {
                        Log.w(TAG, "network callback", e)
                    }
                }
            }

            // A null or failing TUN establish becomes TunPermissionException inside
            // connectVariant; it is reported as TUN_PERMISSION, while every other failure arrives
            // as a returned error string.
            val error = try {
                connectByKind(item, ConnectionState.CONNECTING, emptySet())
            } catch (e: TunPermissionException) {
                "TUN_PERMISSION"
            }
            if (error != null) failConnection(error, item)
        }
    }

    /**
     * Returns null on success or an error string. For a plain item the entry and the location are
     * the same object, and the avoid set is not used.
     */
    private suspend fun connectByKind(
        item: ServerItem,
        connectState: ConnectionState,
        avoid: Set<String>,
    ): String? = when (item.kind) {
        ServerKind.Auto -> connectAuto(item, connectState, avoid)
        ServerKind.AutoLte -> connectAutoLte(item, connectState, avoid)
        else -> connectVariant(item, connectState, item)
    }

    private suspend fun connectAuto(
        entry: ServerItem,
        connectState: ConnectionState,
        avoid: Set<String>,
    ): String? {
        val pref = app.settings.connection.value

        val items = app.subscriptions.state.value.subscription.items
        val candidates = ServerSelector.candidates(items, entry)
        val now = System.currentTimeMillis()
        // Example: scores ranked at time t are reused for a reconnect at t+120_000, but measured
        // again at t+700_000. An empty result is stored but always measured again, because
        // isNotEmpty fails.
        val scores = if (latencyCache.isNotEmpty() && now - lastRankedAt < 600_000L) {
            latencyCache
        } else {
            // The measuring flag is published only when a new measurement is taken.
            VpnStateHolder.update(
                VpnState(
                    status = connectState,
                    itemId = entry.id,
                    itemName = entry.name,
                    measuring = true,
                ),
            )
            measureLatencies(candidates, pref).also {
                latencyCache = it
                lastRankedAt = now
            }
        }
        // Ranking combines the scores, the user's preference and the ids to avoid; the plan then
        // yields an ordered location list plus an optional fallback.
        val ranked = ServerSelector.rank(candidates, scores, pref, avoid)
        // Only the first five ranked locations are logged with their scores.
        val top = ranked.take(5).joinToString { "${it.name} ${scores[it.id]}" }
        LogBuffer.add("fastest: ${if (top.isEmpty()) "no answers from ${candidates.size} locations" else top}")
        val plan = ServerSelector.plan(ranked, entry)

        var lastError: String? = null
        for (location in plan.locations) {
            // Cancellation is returned as the error string "cancelled" rather than thrown.
            if (!coroutineContext.isActive) return "cancelled"
            lastError = connectVariant(location, connectState, entry)
            if (lastError == null) return null
            // Stops whatever the failed location left running before the next location is tried.
            xrayCore.stop()
        }

        if (!coroutineContext.isActive) return "cancelled"
        LogBuffer.add("fastest: falling back to server Auto")
        // With no fallback, the last location error is returned, or NO_SERVERS when the plan had
        // no locations.
        val fallback = plan.fallback ?: return lastError ?: "NO_SERVERS"
        // The fallback is passed as its own entry, so it is displayed as itself rather than as a
        // location under the Auto entry.
        return connectVariant(fallback, connectState, fallback)
    }

    private suspend fun connectAutoLte(
        entry: ServerItem,
        connectState: ConnectionState,
        avoid: Set<String>,
    ): String? {
        val items = app.subscriptions.state.value.subscription.items
        var lastError: String? = null
        // The planner orders the locations to try, leaving out those in avoid. Any location whose
        // id differs from the entry's is a fallback and is logged by its first variant's remark.
        for (location in ConnectionPlanner.plan(items, entry, avoid)) {
            if (!coroutineContext.isActive) return "cancelled"
            if (location.id != entry.id) {
                LogBuffer.add("auto lte: falling back to ${location.variants.first().remark}")
            }
            lastError = connectVariant(location, connectState, entry)
            if (lastError == null) return null
            xrayCore.stop()
        }
        // NO_VARIANTS means the plan yielded no locations at all.
        return lastError ?: "NO_VARIANTS"
    }

    private suspend fun connectVariant(
        location: ServerItem,
        connectState: ConnectionState,
        entry: ServerItem,
    ): String? {
        // showLocation decides whether buildState fills the via fields: always for Auto, and for
        // AutoLte only when connected through another location.
        val isAuto = entry.kind == ServerKind.Auto
        val isAutoLteFallback = entry.kind == ServerKind.AutoLte && location.id != entry.id
        val showLocation = isAuto || isAutoLteFallback

        val pref = app.settings.connection.value

        var lastError: String? = null
        // Preference picks the candidate variants, and the health tracker reorders them by past
        // failures; each variant gets one full attempt.
        for (variant in healthTracker.order(ProtocolPreferences.plan(location, pref))) {
            if (!coroutineContext.isActive) return "cancelled"
            VpnStateHolder.update(
                buildState(entry, location, isAutoLteFallback, showLocation, connectState, variant.protocolLabel),
            )

            LogBuffer.add("connect ${variant.remark} [${variant.protocolLabel}] ${variant.host}:${variant.port}")
            // The regional mode depends on the entry's kind and the routing setting; it is passed
            // to config preparation, and its label is logged.
            val regional = RegionDetector.modeFor(entry.kind, app.settings.routing.value)
            val routingMode = when (regional) {
                is RegionalMode -> "direct ${regional.region.code}"
                NoRouting -> "template"
                Direct -> "full"
            }
            LogBuffer.add("  routing: $routingMode")

            // The block yields a port and failure pair; a null failure means the core is up, and
            // each early return@run ends only this variant's attempt. Port 0 means no local port
            // was obtained.
            val (socksPort, failure) =
                run {
                    val port = try {
                        // The chosen port becomes the core's local SOCKS port, later used by
                        // probes and the listening check.
                        ConnectivityCheck.pick(10808)
                    } catch (e: Exception) {
                        return@run 0 to "no local port"
                    }

                    val config = try {
                        // Server hosts are resolved to IPv4 before this attempt's TUN exists;
                        // hosts that fail to resolve are simply left out of the map given to
                        // prepare.
                        val resolved = XrayConfigTransformer.serverHosts(variant.configJson)
                            .mapNotNull { host ->
                                DnsResolver.resolveV4(host)?.hostAddress?.let { host to it }
                            }
                            .toMap()
                        XrayConfigTransformer.prepare(
                            variant.configJson,
                            port,
                            true,
                            resolved,
                            routing = regional,
                        )
                    } catch (e: Exception) {
                        return@run port to "bad config: ${e.message}"
                    }

                    // Stops the previous core before a new TUN replaces the one it was reading.
                    xrayCore.stop()

                    val oldFd = tunDescriptor
                    val descriptor = try {
                        // The /30 address and the zero-length route send all IPv4 traffic into the
                        // TUN.
                        Builder()
                            .setSession("Orris VPN")
                            .setMtu(1500)
                            .addAddress("172.19.0.1", 30)
                            .addRoute("0.0.0.0", 0)
                            .addDnsServer("1.1.1.1")
                            .apply {
                                // IPv6 is added separately so a device that rejects it still gets
                                // an IPv4 tunnel.
                                try {
                                    addAddress("fdfe:dcba:9876::1", 126)
                                    addRoute("::", 0)
                                } catch (e: Exception) {
                                    Log.w(TAG, "IPv6 TUN", e)
                                }
                            }
                            .apply {
                                try {
                                    // Excluding this package keeps the process's own sockets,
                                    // including the core's outbound connections, out of the TUN.
                                    addDisallowedApplication(packageName)
                                } catch (_: Exception) {
                                }
                            }
                            .apply {
                                // setMetered exists only from API 29 (Q).
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    setMetered(false)
                                }
                            }
                            .setConfigureIntent(
                                PendingIntent.getActivity(
                                    this@AlvoTixService,
                                    0,
                                    Intent(
                                        this@AlvoTixService,
                                        MainActivity::class.java,
                                    ),
                                    PendingIntent.FLAG_IMMUTABLE,
                                ),
                            )
                            .establish()
                    } catch (e: Exception) {
                        Log.e(TAG, "TUN setup failed", e)
                        null
                    } ?: throw TunPermissionException()

                    // Stored before the core starts, so teardown closes the new descriptor even if
                    // the start below fails.
                    tunDescriptor = descriptor

                    try {
                        xrayCore.start(config, descriptor.fd) { _, _ -> }
                    } catch (t: Throwable) {
                        // On a failed start the old descriptor is closed at once; the new one
                        // stays in tunDescriptor for the next variant or teardown.
                        oldFd?.let {
                            try {
                                it.close()
                            } catch (_: Exception) {
                            }
                        }
                        return@run port to "xray start: ${t.message}"
                    }

                    // Closing is skipped when establish returned the same object as before.
                    if (oldFd != null && oldFd != descriptor) {
                        try {
                            oldFd.close()
                        } catch (_: Exception) {
                        }
                    }

                    // Waits up to 6_000 ms for the core's SOCKS port to accept connections.
                    if (!ConnectivityCheck.waitListening(port, 6_000L)) {
                        return@run port to "xray did not start"
                    }
                    port to null
                }

            // lastError always holds the most recent variant's outcome, so it is what gets
            // returned after the last variant fails.
            lastError = failure
            if (failure != null) {
                LogBuffer.add("  failed: $failure")
                xrayCore.stop()
                continue
            }

            LogBuffer.add("  connected via ${variant.protocolLabel}")

            // Recorded so monitorTunnel can charge a later stall to this variant and location.
            currentVariant = variant
            currentServer = location

            // The connected state adds the connect time and the SOCKS port to the same fields
            // shown while connecting.
            val connectedState = buildState(
                entry,
                location,
                isAutoLteFallback,
                showLocation,
                ConnectionState.CONNECTED,
                variant.protocolLabel,
            ).copy(
                connectedAtMs = System.currentTimeMillis(),
                socksPort = socksPort,
            )
            VpnStateHolder.update(connectedState)
            val english = app.settings.isEnglish()
            // Notification detail: for Auto, a localized "Fastest" label plus the location; for an
            // AutoLte fallback, the entry plus the location; otherwise just the location.
            showNotification(
                ConnectionState.CONNECTED,
                when {
                    isAuto -> (if (english) "Fastest" else "Самый быстрый") + " · " + location.displayName(english)
                    isAutoLteFallback -> entry.displayName(english) + " · " + location.displayName(english)
                    else -> location.displayName(english)
                },
            )

            app.sessions.start(location.name, variant.protocolLabel)
            // Starts only when the connected location itself is of the AutoLte kind.
            if (location.kind == ServerKind.AutoLte) {
                scope.launch { LteWatcher.watch(variant, socksPort, this@AlvoTixService) }
            }

            // The monitor gets the entry, not the location, so any reconnect runs the entry's
            // whole selection again.
            monitorJob = scope.launch { monitorTunnel(entry, socksPort, variant) }
            return null
        }

        // NO_VARIANTS means preference planning produced no variants for this location.
        return lastError ?: "NO_VARIANTS"
    }

    private suspend fun measureLatencies(candidates: List<ServerItem>, pref: ConnectionPreference): Map<String, Int> {
        val scores = ConcurrentHashMap<String, Int>()
        // Measurement is capped at 4_500 ms; whatever the prober has put in the shared map by then
        // is kept, and the copy is detached from any writes still in progress.
        withTimeoutOrNull(4_500L) {
            LatencyProber.measure(candidates, pref, scores)
        }
        return HashMap(scores)
    }

    private fun unregisterNetworkCallback() {
        // Does nothing when no callback is registered.
        val callback = networkCallback ?: return
        try {
            getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
        } catch (_: Exception) {
        }
        networkCallback = null
        network = null
        // Resets to the no-callback default so the next session starts out treating silence as a
        // reason to reconnect.
        reconnectOnSilence = true
    }

    /**
     * First verifies the new tunnel once, then checks every 5_000 ms that the core is running and
     * every 30_000 ms that traffic still flows. Any trouble leads to reconnect or to a failure.
     */
    private suspend fun monitorTunnel(item: ServerItem, socksPort: Int, variant: ServerVariant?) {
        try {
            if (variant != null) {
                // On a failed probe with a default network, failed() returning false means the
                // failure limit for this entry is reached, and the session fails instead of
                // reconnecting. Without a network, the failure is not counted.
                if (probe(socksPort)) {
                    healthTracker.passed()
                    LogBuffer.add("  verified ${variant.protocolLabel}")
                } else if (reconnectOnSilence) {
                    if (!coroutineContext.isActive) return
                    LogBuffer.add("  no traffic through ${variant.protocolLabel}, trying next")
                    if (!healthTracker.failed(
                            variant,
                            currentServer?.id,
                            FailureTracker.limitFor(countVariants(item)),
                        )
                    ) {
                        // The mutex is taken because failConnection changes shared state;
                        // reconnect takes it on its own.
                        mutex.withLock { failConnection("no traffic through tunnel", item) }
                        return
                    }
                    reconnect(item)
                    return
                } else {
                    LogBuffer.add("  no network, waiting")
                }
            }

            // -1 stands in for an unavailable counter and goes to the stall detector as is.
            val initialRx = try {
                TrafficStats.getUidRxBytes(android.os.Process.myUid())
            } catch (_: Exception) {
                -1L
            }
            trafficWatch.reset(initialRx)
            var slept = 0L
            if (!coroutineContext.isActive) return
            delay(5_000L)
            while (true) {
                slept += 5_000L
                val running = try {
                    val controller = xrayCore.controller
                    if (controller != null) {
                        // The running flag is read by reflection; a null controller or any error
                        // counts as the core having exited.
                        controller.javaClass.getMethod("getIsRunning").invoke(controller) as? Boolean ?: false
                    } else {
                        false
                    }
                } catch (_: Throwable) {
                    false
                }
                if (!running) {
                    LogBuffer.add("core exited")
                    reconnect(item)
                    return
                }

                // The traffic check runs every sixth 5_000 ms tick.
                if (slept >= 30_000L) {
                    val rx = try {
                        TrafficStats.getUidRxBytes(android.os.Process.myUid())
                    } catch (_: Exception) {
                        -1L
                    }

                    // observe gets the byte count, the network flag and a probe to run on demand;
                    // true means a stall. The failure is then recorded with an Int.MAX_VALUE
                    // limit, and its result is ignored, so this path always reconnects.
                    if (trafficWatch.observe(rx, reconnectOnSilence) { probe(socksPort) }) {
                        LogBuffer.add("tunnel silent, reconnecting")
                        healthTracker.failed(currentVariant, currentServer?.id, Int.MAX_VALUE)
                        reconnect(item)
                        return
                    }
                    slept = 0L
                }

                if (!coroutineContext.isActive) return
                delay(5_000L)
            }
        } catch (_: CancellationException) {
        }
    }

    /**
     * The entry's id and name are always shown; the exit name is set only for an AutoLte fallback,
     * and the via fields only when showLocation is true.
     */
    private fun buildState(
        entry: ServerItem,
        location: ServerItem,
        isAutoLteFallback: Boolean,
        showLocation: Boolean,
        status: ConnectionState,
        protocol: String?,
    ) = VpnState(
        status = status,
        itemId = entry.id,
        itemName = entry.name,
        protocol = protocol,
        exitName = if (isAutoLteFallback) location.variants.firstOrNull()?.remark else null,
        viaId = if (showLocation) location.id else null,
        viaName = if (showLocation) location.name else null,
        viaNameEn = if (showLocation) location.nameEn else null,
        viaCountry = if (showLocation) location.countryCode else null,
    )

    /**
     * Makes one attempt per RECONNECT_DELAYS_MS entry: one immediately, then after 5_000 ms and
     * after 15_000 ms. Each delayed attempt first publishes RECONNECTING and keeps the previous
     * via fields.
     */
    private suspend fun reconnect(item: ServerItem) {
        mutex.withLock {
            var lastError: String? = null
            for (delayMs in RECONNECT_DELAYS_MS) {
                if (delayMs > 0L) {
                    val current = VpnStateHolder.state.value
                    VpnStateHolder.update(
                        VpnState(
                            status = ConnectionState.RECONNECTING,
                            itemId = item.id,
                            itemName = item.name,
                            viaId = current.viaId,
                            viaName = current.viaName,
                            viaNameEn = current.viaNameEn,
                            viaCountry = current.viaCountry,
                        ),
                    )
                    showNotification(ConnectionState.RECONNECTING)
                    delay(delayMs)
                }
                xrayCore.stop()

                // Fetched on each attempt so failures from earlier attempts are avoided.
                val avoid = healthTracker.getAvoided()

                lastError = try {
                    connectByKind(item, ConnectionState.RECONNECTING, avoid)
                } catch (e: TunPermissionException) {
                    // A TUN permission failure ends the retries at once.
                    failConnection("TUN_PERMISSION", item)
                    return
                }
                if (lastError == null) return
            }
            // All attempts failed, so the last attempt's error is reported.
            failConnection(lastError ?: "NO_VARIANTS", item)
        }
    }

    private suspend fun disconnectAll() {
        // Cancelling before locking makes an ongoing connect hit its cancellation checks and
        // release the mutex sooner.
        startJob?.cancel()
        mutex.withLock {
            val previousItem = currentItem

            // DISCONNECTING keeps the current fields so the UI still shows what is being torn
            // down.
            val disconnectedState = VpnStateHolder.state.value
                .copy(status = ConnectionState.DISCONNECTING)
            VpnStateHolder.update(disconnectedState)

            cancelJobs()
            tunDescriptor?.let {
                try {
                    it.close()
                } catch (_: Exception) {
                }
            }
            tunDescriptor = null
            unregisterNetworkCallback()
            app.sessions.stop()
            currentServer = null
            LogBuffer.add("disconnected")

            VpnStateHolder.update(
                VpnState(
                    status = ConnectionState.DISCONNECTED,
                    itemId = previousItem?.id,
                    itemName = previousItem?.name,
                ),
            )

            // Cleared only after the final state has used it.
            currentItem = null
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Callers already hold the mutex, so this does not lock. The TUN, callback and jobs are torn
     * down before the ERROR state is published, and onDestroy then leaves that state in place.
     */
    private fun failConnection(error: String, item: ServerItem?) {
        LogBuffer.add("failed: $error")
        latencyCache = emptyMap()
        app.sessions.stop()
        cancelJobs()
        tunDescriptor?.let {
            try {
                it.close()
            } catch (_: Exception) {
            }
        }
        tunDescriptor = null
        unregisterNetworkCallback()

        val errorState = VpnState(
            status = ConnectionState.ERROR,
            itemId = item?.id,
            itemName = item?.name,
            message = error,
        )
        VpnStateHolder.update(errorState)

        currentItem = null
        currentServer = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Stops the core and the monitor jobs but leaves the TUN descriptor and startJob alone.
     */
    private fun cancelJobs() {
        monitorJob?.cancel()
        monitorJob = null
        trafficJob?.cancel()
        trafficJob = null
        xrayCore.stop()
    }

    private fun showNotification(state: ConnectionState, detail: String? = null) {
        val english = app.settings.isEnglish()
        // Registering a channel id that already exists is allowed, so this runs on every update.
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.vpn_channel_name), NotificationManager.IMPORTANCE_LOW)
        channel.description = getString(R.string.vpn_channel_desc)
        channel.setShowBadge(false)
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)

        val openIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Request codes 0 and 1 keep the open and stop PendingIntents distinct.
        val stopIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, AlvoTixService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText(VpnStatusText.statusText(state, english, detail))
        builder.setSmallIcon(VpnStatusText.statusIconRes(state))
        // Each state gets its own accent color, and the three transitional states share one.
        builder.color = when (state) {
            ConnectionState.CONNECTED -> 0xFF12C489.toInt()
            ConnectionState.CONNECTING, ConnectionState.RECONNECTING, ConnectionState.DISCONNECTING -> 0xFFE8992C.toInt()
            ConnectionState.ERROR -> 0xFFD9344F.toInt()
            ConnectionState.DISCONNECTED -> 0xFF8E8E96.toInt()
        }
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setContentIntent(openIntent)
        builder.addAction(
            0,
            if (english) "Disconnect" else "Отключить",
            stopIntent,
        )
        val notif: Notification = builder.build()

        // From API 34 a foreground service type must be passed; calling startForeground each time
        // also refreshes the visible notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(NOTIFICATION_ID, notif)
        }
    }

    /**
     * Makes two rounds. Each round first asks the core for a delay measurement, where any positive
     * value means success, then tries a SOCKS check through the local port. Only the last round's
     * errors are logged.
     */
    private fun probe(socksPort: Int): Boolean {
        var detail: String? = null
        for (attempt in 0 until 2) {
            val coreResult = try {
                val delayMs = xrayCore.measureDelay()
                if (delayMs > 0L) return true
                "core probe: $delayMs"
            } catch (t: Throwable) {
                "core probe: ${t.message}"
            }
            if (SocksProbe.check(socksPort, 10000)) return true
            val lastError = SocksProbe.lastError
            detail = listOfNotNull(coreResult, lastError?.let { "socks probe: $it" }).joinToString("; ")
        }
        if (detail != null) {
            LogBuffer.add("  probe: $detail")
        }
        return false
    }

    /**
     * The count feeds FailureTracker.limitFor. Auto counts its candidates plus one for the
     * fallback, AutoLte counts its planned locations, and other items count their variants.
     */
    private fun countVariants(item: ServerItem): Int {
        val items = app.subscriptions.state.value.subscription.items
        return when (item.kind) {
            ServerKind.Auto -> ServerSelector.candidates(items, item).size + 1
            ServerKind.AutoLte -> ConnectionPlanner.plan(items, item).size
            else -> item.variants.size
        }
    }

    companion object {
        private const val CHANNEL_ID = "orris_vpn"
        private const val NOTIFICATION_ID = 1
        private const val ACTION_STOP = "com.alvotix.action.STOP_VPN"

        const val EXTRA_ITEM_ID = "item_id"

        /**
         * Three reconnect attempts: one immediate, then after 5_000 ms and after 15_000 ms.
         */
        @JvmField val RECONNECT_DELAYS_MS = longArrayOf(0, 5_000, 15_000)

        private const val TAG = "AlvoTixService"
    }
}
