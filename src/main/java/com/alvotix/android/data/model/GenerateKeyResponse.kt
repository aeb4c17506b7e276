/*
 * Serializable key reply; absent fields leave success false and key null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateKeyResponse(
    val success: Boolean = false,
    val key: KeyInfo? = null
)
