/*
 * Decoded support-messages reply, where missing keys default to false, an empty list and zero.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportMessagesResponse(
    val success: Boolean = false,
    val messages: List<SupportMessage> = emptyList(),
    val unread: Int = 0,
)
