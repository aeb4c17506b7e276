/*
 * Describes the quoted message attached to a support reply; SerialName maps snake_case JSON keys,
 * and absent keys decode to defaults such as id 0, null text and no attachments.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportReplyTo(
    val id: Long = 0,
    @SerialName("author_kind")
    val authorKind: String? = null,
    val author: String? = null,
    @SerialName("text_preview")
    val textPreview: String? = null,
    @SerialName("has_attachments")
    val hasAttachments: Boolean = false,
) {
    /** Процитированное — сообщение самого пользователя? */
    val isMine: Boolean get() = author == "user"
}
