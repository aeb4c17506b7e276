/*
 * Serializable server list response; missing keys decode to false and an empty list.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ServersResponse(
    val success: Boolean = false,
    val servers: List<Server> = emptyList()
)
