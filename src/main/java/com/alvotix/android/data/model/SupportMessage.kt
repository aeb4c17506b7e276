/*
 * Serializable support message record; snake_case keys created_at and reply_to map onto camelCase
 * properties, and absent keys fall back to the defaults.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportMessage(
    val id: Long = 0,
    val text: String? = null,
    val author: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val attachments: List<SupportAttachment> = emptyList(),
    @SerialName("reply_to") val replyTo: SupportReplyTo? = null,
) {
    /**
     * A getter with no backing field, so it is not serialized; true only when author is exactly
     * "user", and false for null.
     */
    val isMine: Boolean get() = author == "user"
}
