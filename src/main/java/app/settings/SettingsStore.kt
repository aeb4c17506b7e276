/*
 * Keeps the protocol, UI language and direct-routing choices in a private SharedPreferences file,
 * and mirrors each one in a MutableStateFlow. Each flow is seeded from the stored values when the
 * store is constructed. The save methods write with apply() and then set the flow, so observers
 * see the new value before the disk write finishes. Alias getters expose the same flows under
 * other names.
 */
package app.settings

import android.content.Context
import android.telephony.TelephonyManager
import app.region.Region
import app.region.RegionDetector
import app.region.RoutingState
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.ConnectionPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import java.util.TimeZone

/** Settings kept in SharedPreferences and exposed as StateFlows. */
class SettingsStore(app: OrrisApp) {
    private val context = app.applicationContext
    val prefs = app.getSharedPreferences("orris_settings", Context.MODE_PRIVATE)
    val preferences get() = prefs

    /**
     * Seeded from the stored string, or from null when the key is absent, which is passed as-is to
     * ConnectionPreference.fromStored.
     */
    internal val protocolFlow = MutableStateFlow(
        ConnectionPreference.fromStored(prefs.getString(KEY_PROTOCOL, null)),
    )
    val protocol: StateFlow<ConnectionPreference> = protocolFlow.asStateFlow()
    val connection: StateFlow<ConnectionPreference> get() = protocol

    // language

    private val languageFlow = MutableStateFlow(
        runCatching { AppLanguage.valueOf(prefs.getString(KEY_LANGUAGE, AppLanguage.System.name)!!) }
            .getOrDefault(AppLanguage.System),
    )
    /**
     * The backing flow parses the stored enum name; an unknown name makes valueOf throw, and
     * runCatching then falls back to System.
     */
    val language: StateFlow<AppLanguage> = languageFlow.asStateFlow()

    fun isEnglish(): Boolean = isAllowedLocale()

    /** With the system language, false for the listed locale languages. */
    fun isAllowedLocale(): Boolean =
        when (language.value) {
            // Only the device's default locale decides: "ru" gives false and "de" gives true.
            AppLanguage.System ->
                Locale.getDefault().language !in listOf("ru", "uk", "be", "kk")
            AppLanguage.En -> true
            AppLanguage.Ru -> false
        }

    fun saveLanguage(l: AppLanguage) {
        prefs.edit().putString(KEY_LANGUAGE, l.name).apply()
        languageFlow.value = l
    }

    // direct routing

    private val directRoutingFlow = MutableStateFlow(run {
        val code = prefs.getString(KEY_DIRECT_COUNTRY, null)
        val region = Region.fromCode(code)
        // contains() separates "never saved" from "saved as false". On first run, routing is
        // enabled exactly when detection finds a region. A saved enabled flag whose code is
        // missing or unknown yields disabled.
        if (!prefs.contains(KEY_DIRECT_ROUTING_ENABLED)) {
            val detected = detectRegion()
            RoutingState(detected != null, detected)
        } else {
            RoutingState(
                enabled = prefs.getBoolean(KEY_DIRECT_ROUTING_ENABLED, false) && region != null,
                region = region,
            )
        }
    })
    val directRouting: StateFlow<RoutingState> = directRoutingFlow.asStateFlow()
    val routing: StateFlow<RoutingState> get() = directRouting
    val routingConfig: StateFlow<RoutingState> get() = directRouting

    /** Best-effort country detection from the SIM, then the network country, with timezone and locale. */
    private fun detectRegion(): Region? {
        // Each telephony call is guarded, so a missing service or a thrown exception becomes null.
        // Blank ISO strings count as absent, and the SIM country takes priority over the network
        // country.
        val tm = runCatching { context.getSystemService(TelephonyManager::class.java) }.getOrNull()
        val simIso = runCatching { tm?.simCountryIso }.getOrNull()?.takeIf { it.isNotBlank() }
        val iso = simIso ?: runCatching { tm?.networkCountryIso }.getOrNull()?.takeIf { it.isNotBlank() }
        return RegionDetector.detect(
            mccCode = iso,
            timeZoneId = TimeZone.getDefault().id,
            lastKnown = Locale.getDefault().country,
        )
    }

    fun saveDirectRouting(state: RoutingState) {
        prefs.edit()
            .putBoolean(KEY_DIRECT_ROUTING_ENABLED, state.enabled)
            .apply {
                // This apply is Kotlin's scope function on the Editor. A null region removes the
                // key, so a reload reads a null region; the final apply() writes.
                if (state.region != null) putString(KEY_DIRECT_COUNTRY, state.region.code)
                else remove(KEY_DIRECT_COUNTRY)
            }
            .apply()
        directRoutingFlow.value = state
    }

    /**
     * Changing these strings orphans values that are already stored.
     */
    private companion object {
        const val KEY_PROTOCOL = "protocol"
        const val KEY_DIRECT_ROUTING_ENABLED = "direct_routing_enabled"
        const val KEY_DIRECT_COUNTRY = "direct_routing_country"
        const val KEY_LANGUAGE = "language"
    }
}
