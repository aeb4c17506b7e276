/*
 * Models a serialized plans payload: a success flag, a list of Plan entries and an optional
 * personal discount.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode as false, an empty list or
 * null.
 */
@Serializable
data class PlansResponse(
    val success: Boolean = false,
    val plans: List<Plan> = emptyList(),
    @SerialName("personal_discount") val personalDiscount: PersonalDiscount? = null
)
