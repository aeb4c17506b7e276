package com.alvotix.android.core.connection

import com.alvotix.android.core.subscription.ServerVariant

/**
 * Per-(re)connect failure bookkeeping for a retry loop.
 *
 * Pure state over [ServerVariant]s: [failed] quarantines the failed variant
 * and/or location and counts failures in a row, [passed] clears the count.
 */
class FailureTracker {
    private val badKeys = mutableSetOf<String>()
    private val badLocations = mutableSetOf<String>()
    private var failuresInRow = 0

    /**
     * Record a failure, quarantining whatever [variant] and/or [location]
     * identifies the dead attempt.
     * @return true while fewer than [limit] failures happened in a row.
     */
    fun failed(variant: ServerVariant?, location: String?, limit: Int): Boolean {
        if (variant != null) {
            // Variants matching on protocol, host, port and remark share one key, so they are
            // quarantined together even on different servers.
            badKeys += key(variant)
        }
        if (location != null) {
            badLocations += location
        }
        // Counts every call, even with nothing to quarantine. With limit 4, the fourth failure in
        // a row returns false.
        failuresInRow++
        return failuresInRow < limit
    }

    /** The tunnel (re)established — reset the failure count. */
    fun passed() {
        // Quarantine is kept, so variants that failed earlier still sort last.
        failuresInRow = 0
    }

    /** Full reset: no quarantine, no count. */
    fun reset() {
        badKeys.clear()
        badLocations.clear()
        failuresInRow = 0
    }

    fun getFailuresInRow(): Int = failuresInRow

    /** Quarantined locations, e.g. for [ConnectionPlanner]. */
    fun getAvoided(): Set<String> = badLocations.toSet()

    /** Quarantined variants sort last; the relative order is kept otherwise. */
    fun order(plan: List<ServerVariant>): List<ServerVariant> {
        if (badKeys.isEmpty()) {
            return plan
        }
        val bad = plan.filter { key(it) in badKeys }
        // Stable partition: [a, b, c] with b quarantined becomes [a, c, b].
        return plan.filterNot { key(it) in badKeys } + bad
    }

    /**
     * limitFor(2) is 4, limitFor(5) is 5, limitFor(12) is 8.
     */
    companion object {
        /** Total tries: the given count clamped to 4..8. */
        fun limitFor(locations: Int): Int = locations.coerceIn(4, 8)

        /** Quarantine identity of a variant. */
        fun key(v: ServerVariant): String = "${v.protocol}|${v.host}|${v.port}|${v.remark}"
    }
}
