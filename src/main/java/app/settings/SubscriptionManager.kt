/*
 * Keeps the app's server subscription in a single state flow. At construction the flow is filled
 * from an encrypted cache file. refreshSubscription then fetches a fresh snapshot, checks it by
 * parsing, writes it back to the cache and publishes it. refreshRegion records the network region
 * and sets the crimea flag. The alias members all return the same flow or the same lookup, and
 * subscription refreshes are serialized by a mutex so that overlapping calls cannot interleave
 * their cache writes.
 */
package app.settings

import app.api2.ApiClient
import app.serverlist.ServerKind
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.LogBuffer
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.Subscription
import com.alvotix.android.core.subscription.SubscriptionFetcher
import com.alvotix.android.core.subscription.SubscriptionSnapshot
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File

class SubscriptionManager(
    private val app: OrrisApp,
    private val settings: SettingsStore,
    private val api: ApiClient,
) {
    private val subscriptionStore = SubscriptionFetcher(api.appInfo)
    private val json = Json { ignoreUnknownKeys = true; prettyPrint = false }
    private val subscriptionMutex = Mutex()
    val cacheFile = File(app.filesDir, "subscription.enc")

    /**
     * The initial crimea flag comes from the region preference that refreshRegion saves, so it
     * holds across restarts before any network call.
     */
    private val _state = MutableStateFlow(
        SubscriptionState(isCrimea = settings.prefs.getString("network_region", null) == "crimea")
    )
    /** Live stream of the subscription state (catalog, usage, loading/error, crimea flag). */
    val stateFlow: StateFlow<SubscriptionState> = _state.asStateFlow()
    /**
     * Unlike stateFlow, this exposes the mutable flow itself, so whoever holds it can write the
     * state.
     */
    val state: MutableStateFlow<SubscriptionState> get() = _state

    init {
        // Cold start: serve the cached subscription instantly.
        loadCache()?.let { applySnapshot(it, stale = true) }
    }

    /**
     * Falls back in order: the saved selected_item id, then the entry "auto", then the first
     * Location in sortedItems order. It returns null if none of these exists.
     */
    fun selectedItem(): ServerItem? {
        val s = _state.value
        return findItem(settings.prefs.getString("selected_item", null)) ?: s.catalog.find("auto")
            ?: s.sortedItems().firstOrNull { it.kind == ServerKind.Location }
    }

    val items: StateFlow<SubscriptionState> get() = stateFlow
    val uiState: StateFlow<SubscriptionState> get() = stateFlow
    val subscription: StateFlow<SubscriptionState> get() = stateFlow
    val subscriptions: StateFlow<SubscriptionState> get() = stateFlow
    fun getSelectedItem(): ServerItem? = selectedItem()
    suspend fun refreshSubscriptions() = refreshSubscription()
    /** The refresh that only a direct connection gives: the network's region. */
    suspend fun refreshAll() = refreshRegion()
    fun findServer(id: String?): ServerItem? = findItem(id)
    fun findById(id: String?): ServerItem? = findItem(id)
    fun selected(): ServerItem? = selectedItem()
    fun defaultServer(): ServerItem? = selectedItem()

    /**
     * Lookups only see the current catalog, so a saved id that a newer catalog dropped resolves to
     * null.
     */
    fun findItem(id: String?): ServerItem? {
        if (id == null) return null
        return _state.value.catalog.find(id)
    }

    /**
     * Fetches and parses the subscription via SubscriptionFetcher.
     * Serialized so only one refresh runs at a time.
     */
    suspend fun refreshSubscription(): Boolean = subscriptionMutex.withLock {
        _state.update { it.copy(loading = true, error = null) }
        var ok = false
        try {
            // A URL from the server is saved for later. An exception or a null result falls back
            // to the last saved URL, and having neither throws, which the outer catch turns into
            // error text.
            val url = try {
                api.getSubscriptionUrl().also {
                    if (it != null) settings.prefs.edit().putString("subscription_url", it).apply()
                }
            } catch (e: Exception) {
                LogBuffer.add("subscription url: ${e.message}"); null
            } ?: settings.prefs.getString("subscription_url", null)
            ?: throw IllegalStateException("Нет адреса подписки")

            val snapshot = withContext(Dispatchers.IO) { subscriptionStore.fetch(url) }
            // A snapshot that doesn't parse fails the refresh here, before it is cached or shown.
            Subscription.parse(snapshot.json)
            // The cache is written before the state changes, and a failed write does not stop the
            // apply.
            saveCache(snapshot)
            applySnapshot(snapshot, stale = false)
            val count = _state.value.catalog.items.size
            // The host is used only in the log line; a malformed URL logs "?".
            val host = runCatching { java.net.URI((snapshot.sourceUrl)).host }.getOrNull()
            LogBuffer.add("subscription: $count entries via ${host ?: "?"}")
            ok = true
        } catch (e: Exception) {
            LogBuffer.add("subscription failed: ${e.message}")
            // The old catalog is kept. For example, 12 cached entries give stale=true and the
            // offline message, while an empty catalog shows the exception message or the generic
            // text.
            _state.update {
                it.copy(
                    loading = false,
                    stale = !it.catalog.isEmpty(),
                    error = if (!it.catalog.isEmpty()) {
                        "Нет связи с сервером Veltra — используем сохранённый список серверов"
                    } else {
                        e.message ?: "Список серверов не загрузился"
                    },
                )
            }
        }
        // ok is true only when the fetch, the parse and the apply all finished.
        ok
    }

    /** Detects the network transport and region. */
    suspend fun refreshRegion() {
        try {
            val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
            val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
            // The first matching transport wins, so a network that reports both cellular and wifi
            // counts as "cellular".
            val transport = when {
                caps == null -> "unknown"
                caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
            // Any failure, including one from this call, leaves both the saved region and the flag
            // unchanged.
            val info = api.getNetworkInfo(transport)
            settings.prefs.edit().putString("network_region", info.region).apply()
            _state.update { it.copy(isCrimea = info.region == "crimea") }
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * A snapshot that fails to parse returns silently and leaves the whole state, including
     * loading, as it was.
     */
    private fun applySnapshot(snapshot: SubscriptionSnapshot, stale: Boolean) {
        val catalog = try {
            Subscription.parse(snapshot.json)
        } catch (e: Exception) {
            return
        }
        // A snapshot without usage keeps the previous usage value.
        _state.update {
            it.copy(
                catalog = catalog,
                usage = snapshot.usage ?: it.usage,
                fetchedAtMs = snapshot.fetchedAtMs,
                loading = false,
                error = null,
                stale = stale,
            )
        }
    }

    /**
     * The master key is built on every call, and the file uses AES256-GCM with HKDF and 4KB
     * segments.
     */
    private fun openEncryptedFile(file: File): EncryptedFile {
        val masterKey = MasterKey.Builder(app)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedFile.Builder(
            app, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    private fun loadCache(): SubscriptionSnapshot? {
        if (!cacheFile.exists()) return null
        return try {
            val encrypted = openEncryptedFile(cacheFile)
            val bytes = encrypted.openFileInput().use { it.readBytes() }
            json.decodeFromString(SubscriptionSnapshot.serializer(), bytes.toString(Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    private fun saveCache(snapshot: SubscriptionSnapshot) {
        // Failures are only logged; the caller still applies the fetched snapshot.
        try {
            // The old file is deleted first because EncryptedFile refuses to open an output over
            // an existing file.
            cacheFile.delete()
            val encrypted = openEncryptedFile(cacheFile)
            encrypted.openFileOutput().use { out ->
                out.write(json.encodeToString(SubscriptionSnapshot.serializer(), snapshot)
                    .toByteArray(Charsets.UTF_8))
            }
        } catch (e: Exception) {
            LogBuffer.add("cache save failed: ${e.message}")
        }
    }
}
