/*
 * Serializable price record; a missing price decodes as 0.0, a missing discount as null.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PersonalPrice(
    val price: Double = 0.0,
    val discount: Double? = null,
)
