/*
 * Serializable support attachment record; keys absent from the input decode to zero or null
 * through the defaults.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportAttachment(
    val id: Int = 0,
    val kind: String? = null,
    val name: String? = null,
    val url: String? = null,
)
