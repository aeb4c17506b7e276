package com.alvotix.android.core.connection

import com.alvotix.android.core.subscription.ServerItem
import app.serverlist.ServerKind

/**
 * Pure planning of what to connect to: the order in which servers are tried.
 *
 * Within the candidates, servers rank by the method number in their note
 * (Method 1 → Method 3 → everything else).
 */
object ConnectionPlanner {

    /**
     * The candidate plan for the next connect attempt:
     * - the chosen automatic server first (or last, when it is in [avoid]),
     * - then the other candidates.
     *
     * The automatic server's id is added to [avoid] for the candidates, and the
     * host of its first variant is passed along so other servers on that host
     * sort behind the rest.
     */
    fun plan(
        items: List<ServerItem>,
        auto: ServerItem,
        avoid: Set<String> = emptySet(),
    ): List<ServerItem> {
        // Null when the automatic server has no variants; then no candidate is pushed back for
        // sharing a host.
        val host = auto.variants.firstOrNull()?.host
        // Adding the automatic id means that, if it is also among the candidates, it sorts with
        // the avoided ones.
        val others = candidates(items, preferHost = host, avoid = avoid + auto.id)
        // An avoided automatic server is still tried, but only after every other candidate.
        return if (auto.id in avoid) others + auto else listOf(auto) + others
    }

    /**
     * Connectable LTE servers (non-Crimea, with variants), ordered: avoided last,
     * servers advertising [preferHost] after the others, then by method number.
     */
    fun candidates(
        items: List<ServerItem>,
        preferHost: String? = null,
        avoid: Set<String> = emptySet(),
    ): List<ServerItem> = items
        .filter { it.kind == ServerKind.Lte && !it.isCrimea && it.variants.isNotEmpty() }
        .sortedWith(
            compareBy(
                { it.id in avoid },              // avoided last
                { if (preferHost != null && it.variants.any { v -> v.host == preferHost }) 1 else 0 },
                { methodRank(it.note) },
            )
        )

    /** Method number found in the note → rank ("1" first, "3" second, anything else or none last). */
    internal fun methodRank(note: String?): Int = when (note?.let { methodNumber.find(it)?.value }) {
        "1" -> 0
        "3" -> 1
        else -> 2
    }

    /**
     * Takes the first run of digits: "Method 12" yields "12" and ranks last; "v2 Method 1" yields
     * "2", also last.
     */
    private val methodNumber = Regex("""(\d+)""")
}
