/*
 * Serializable discount record; each field defaults to null, and JSON key valid_until maps to
 * validUntil.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalDiscount(
    val type: String? = null,
    val value: Double? = null,
    @SerialName("valid_until") val validUntil: String? = null,
)
