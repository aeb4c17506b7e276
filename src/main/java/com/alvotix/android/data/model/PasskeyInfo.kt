/*
 * Describes one stored passkey as a kotlinx-serializable record.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let any key be absent on decode; a missing createdAt stays null.
 */
@Serializable
data class PasskeyInfo(
    val id: String = "",
    @SerialName("credential_id") val credentialId: String = "",
    val name: String = "",
    @SerialName("created_at") val createdAt: String? = null
)
