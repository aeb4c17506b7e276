package com.alvotix.android.core.subscription

import kotlinx.serialization.Serializable

/**
 * A cached subscription fetch: the JSON config, the usage quota (if any),
 * the fetch time and the URL it came from.
 */
@Serializable
data class SubscriptionSnapshot(
    /** JSON config of the subscription. */
    val json: String,
    val usage: SubscriptionUsage?,
    /** Wall-clock millis of the fetch. */
    val fetchedAtMs: Long,
    /** The URL that was fetched. */
    val sourceUrl: String,
)
