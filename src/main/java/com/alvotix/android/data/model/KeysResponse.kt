/*
 * Wraps a key-list reply; absent fields decode as false and an empty list.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class KeysResponse(
    val success: Boolean = false,
    val keys: List<KeyInfo> = emptyList(),
)
