/*
 * Serializable reply with a success flag and an optional User, defaulting to false and null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileResponse(
    val success: Boolean = false,
    val user: User? = null,
)
