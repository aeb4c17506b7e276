package com.alvotix.android.core.connection

import app.serverlist.Protocol
import app.serverlist.ServerKind
import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.Subscription
import talravan.Endpoint
import xray.config.XrayConfigTransformer

/**
 * Picks the candidate locations for the overall Auto default and ranks them
 * by avoid list, preferred protocol and measured latency.
 */
object ServerSelector {

    /** Outbound tags that are routing helpers, not servers. */
    private val skipTags: Set<String> = setOf(
        "direct", "block", "dns-out", "freedom", "blackhole", "api",
    )

    /** How many of the top-ranked locations [plan] takes. */
    const val MAX_ATTEMPTS = 2

    /**
     * Drops candidates without a latency sample and sorts the rest: avoided
     * ones last, then those lacking the preferred protocol, then by latency;
     * ties keep input order.
     */
    fun rank(
        candidates: List<ServerItem>,
        latency: Map<String, Int>,
        preference: ConnectionPreference,
        avoid: Set<String> = emptySet(),
    ): List<ServerItem> {
        // A null preference gives every candidate the same protocol rank, so only the avoid list
        // and latency order them.
        val preferred = ProtocolPreferences.preferred(preference)
        // The filter drops ids without a sample, so the latency lookup in the comparator always
        // finds a value.
        return candidates
            .filter { latency[it.id] != null }
            .sortedWith(
                compareBy<ServerItem>(
                    { if (it.id in avoid) 1 else 0 },
                    { if (preferred != null && preferred !in it.protocols) 1 else 0 },
                    { latency[it.id]!! },
                ),
            )
    }

    /** (countryCode, lowercased name) keys of the Auto pool, + hosts. */
    data class AutoPool(val keys: Set<String>, val hosts: Set<String>)

    /**
     * ("DE", "Frankfurt") gives "DE|frankfurt". Pool keys always carry a country code, so a
     * location with a null one can match only by host.
     */
    private fun keyOf(countryCode: String?, name: String): String =
        (countryCode ?: "") + "|" + name.lowercase()

    /**
     * The Auto pool of a subscription item: the keys of the locations its
     * outbound tags name (tags parsed as remarks) plus the hosts of those
     * outbounds. Null when the first variant carries no configJson or it
     * can't be parsed.
     */
    fun autoPool(auto: ServerItem): AutoPool? {
        val cfg = auto.variants.firstOrNull()?.configJson ?: return null
        val tagHosts = try {
            XrayConfigTransformer.outboundHosts(cfg)
        } catch (_: Exception) {
            return null
        }
        /**
         * Helper tags are matched case-insensitively, so "Direct" is skipped too.
         */
        val realTags = tagHosts.filterKeys { it.lowercase() !in skipTags }
        val keys = realTags.keys.mapNotNull {
            val c = Subscription.parseRemark(it)
            // A tag without a country code or name adds no key, but its host still joins the pool.
            if (c.countryCode != null && c.name.isNotEmpty()) keyOf(c.countryCode, c.name) else null
        }.toSet()
        return AutoPool(keys, realTags.values.toSet())
    }

    /**
     * The locations the overall default should range over: the reachable
     * regular locations, narrowed to the Auto pool, matched by
     * (countryCode, name) or by host. When the pool narrows to nothing, keeps
     * the locations whose hosts no other reachable location shares, or all
     * reachable ones if there are none. Crimea-flagged locations and locations
     * without a ping target are always excluded.
     */
    fun candidates(items: List<ServerItem>, auto: ServerItem? = items.firstOrNull { it.kind == ServerKind.Auto }): List<ServerItem> {
        val reachable = items.filter { it.kind == ServerKind.Location && !it.isCrimea && pingTarget(it, ConnectionPreference.Auto) != null }
        if (reachable.isEmpty()) return reachable

        val pool = auto?.let { autoPool(it) }
        // A pool with neither keys nor hosts is treated like no pool.
        if (pool != null && (pool.keys.isNotEmpty() || pool.hosts.isNotEmpty())) {
            val narrowed = reachable.filter { keyOf(it.countryCode, it.name) in pool.keys || it.variants.any { v -> v.host in pool.hosts } }
            // Prefer locations matched by key over ones matched only by host.
            val byKey = narrowed.filter { keyOf(it.countryCode, it.name) in pool.keys }
            // Host-only matches are used only when no location matched by key.
            val resolved = if (pool.keys.isNotEmpty() && byKey.isNotEmpty()) byKey else narrowed
            if (resolved.isNotEmpty()) return resolved
        }

        // Number of reachable locations using each host.
        val hostCount = reachable.flatMap { it.variants.map { v -> v.host }.distinct() }.groupingBy { it }.eachCount()
        // A location is kept only if each of its hosts belongs to exactly one reachable location.
        val shared = reachable.filter { it.variants.all { v -> (hostCount[v.host] ?: 0) <= 1 } }
        return shared.ifEmpty { reachable }
    }

    /** The first [MAX_ATTEMPTS] ranked locations to try, plus an optional fallback. */
    data class Plan(val locations: List<ServerItem>, val fallback: ServerItem?)

    fun plan(ranked: List<ServerItem>, pick: ServerItem?): Plan = Plan(ranked.take(MAX_ATTEMPTS), pick)

    /**
     * Host+port ping endpoint for a location: the first planned variant, or
     * for hysteria2/auto a variant of another protocol (same host preferred).
     */
    fun pingTarget(item: ServerItem, preference: ConnectionPreference): Endpoint? {
        val plan = ProtocolPreferences.plan(item, preference)
        val ep = plan.firstOrNull() ?: return null   // no protocol → no endpoint at all
        if (ep.protocol == Protocol.Hysteria2 || ep.protocol == Protocol.Auto) {
            val cover = plan.firstOrNull { it.protocol != Protocol.Hysteria2 && it.protocol != Protocol.Auto && it.host == ep.host }
                ?: plan.firstOrNull { it.protocol != Protocol.Hysteria2 && it.protocol != Protocol.Auto }
            // The cover endpoint keeps its own port. An Auto-only location with no cover gets null
            // and is left out of candidates.
            if (cover != null) return Endpoint(cover.host, cover.port)
            // Hysteria2-only: ping its host on port 443.
            return if (ep.protocol == Protocol.Hysteria2) Endpoint(ep.host, 443) else null
        }
        return Endpoint(ep.host, ep.port)
    }

    /** Median of the non-null samples; null when there are none. */
    fun median(samples: List<Int?>): Int? {
        val s = samples.filterNotNull().let { if (it.size <= 1) it else it.sorted() }
        if (s.isEmpty()) return null
        // Even counts average the middle pair with integer division: [10, 20, 25, 40] gives (25 +
        // 20) / 2 = 22.
        val i = s.size / 2
        return if (s.size % 2 == 1) s[i] else (s[i] + s[i - 1]) / 2
    }
}
