/*
 * Describes a user account as exchanged in JSON, with kotlinx.serialization mapping the snake_case
 * keys named by @SerialName onto camelCase properties.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to that default instead of
 * failing: subscriptionStatus becomes "expired", isActive becomes true, and the counters and
 * megabyte totals become zero. The timestamps are kept as unparsed strings.
 */
@Serializable
data class User(
    val id: Int = 0,
    val email: String = "",
    val name: String? = null,
    @SerialName("subscription_status")
    val subscriptionStatus: String = "expired",
    @SerialName("subscription_expires_at")
    val subscriptionExpiresAt: String? = null,
    @SerialName("data_used_mb")
    val dataUsedMb: Double = 0.0,
    @SerialName("data_limit_mb")
    val dataLimitMb: Double = 0.0,
    @SerialName("telegram_id")
    val telegramId: Long? = null,
    @SerialName("telegram_username")
    val telegramUsername: String? = null,
    @SerialName("is_active")
    val isActive: Boolean = true,
    @SerialName("email_verified")
    val emailVerified: Boolean = false,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("has_vpn")
    val hasVpn: Boolean = false,
    @SerialName("active_keys")
    val activeKeys: Int = 0,
    @SerialName("online_devices")
    val onlineDevices: Int = 0,
    @SerialName("server_traffic_mb")
    val serverTrafficMb: Double = 0.0,
    @SerialName("subscription_url")
    val subscriptionUrl: String? = null
)
