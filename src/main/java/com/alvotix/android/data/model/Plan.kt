package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A plan of the price list, with its price and personal price per currency code. */
@Serializable
data class Plan(
    val id: String,
    val name: String? = null,
    @SerialName("name_en") val nameEn: String? = null,
    val description: String? = null,
    @SerialName("description_en") val descriptionEn: String? = null,
    val prices: Map<String, PersonalPrice> = emptyMap(),
    val personal: Map<String, PersonalPrice> = emptyMap(),
)
