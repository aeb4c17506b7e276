/*
 * Server reply to login or registration; every field has a default, so JSON keys that are missing
 * decode as false or null instead of failing.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Login/Register response.
 */
@Serializable
data class AuthResponse(
    val success: Boolean = false,
    val token: String? = null,
    val user: User? = null,
    @SerialName("requires_verification") val requiresVerification: Boolean = false,
    val needsVerification: Boolean = false,
    val email: String? = null,
    val message: String? = null,
) {
    /**
     * Empty companion that gives extension functions an AuthResponse.Companion receiver.
     */
    companion object
}
