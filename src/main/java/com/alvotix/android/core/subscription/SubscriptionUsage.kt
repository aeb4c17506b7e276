/*
 * Holds a subscription's traffic counters, quota and expiry, and parses them from a
 * semicolon-separated key=value header.
 */
package com.alvotix.android.core.subscription

import kotlinx.serialization.Serializable

/** Traffic usage and expiry of a subscription. */
@Serializable
data class SubscriptionUsage(
    val upload: Long,
    val download: Long,
    /** 0 or less means unlimited. */
    val total: Long,
    /** Expiration timestamp, null if unspecified. */
    val expire: Long?,
) {
    val used: Long get() = upload + download
    val unlimited: Boolean get() = total <= 0L

    companion object {
        /** Parses `upload=N; download=N; total=N; expire=N`. */
        fun parseHeader(value: String?): SubscriptionUsage? {
            if (value.isNullOrBlank()) return null
            var up = 0L; var down = 0L; var total = 0L; var expire = 0L
            for (part in value.split(';')) {
                // Limit 2 keeps later '=' signs in the value, so "total=1=2" fails the number
                // check and is skipped.
                val kv = part.split('=', limit = 2).map { it.trim() }
                if (kv.size != 2) continue
                val num = kv[1].toLongOrNull() ?: continue
                // Keys match case-insensitively, and a repeated key keeps its last value.
                when (kv[0].lowercase()) {
                    "upload" -> up = num
                    "download" -> down = num
                    "total" -> total = num
                    "expire" -> expire = num
                }
            }
            // Absent counters stay 0, so a missing total reads as unlimited, and an expire of 0 or
            // below becomes null.
            return SubscriptionUsage(up, down, total, expire.takeIf { it > 0 })
        }
    }
}
