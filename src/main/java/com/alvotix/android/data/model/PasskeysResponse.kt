/*
 * Wraps a passkey list with a success flag; absent keys decode as false and an empty list.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PasskeysResponse(
    val success: Boolean = false,
    val passkeys: List<PasskeyInfo> = emptyList()
)
