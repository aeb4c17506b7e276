package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

/** Carrier and location reported for the current connection. */
@Serializable
data class WhoAmIResponse(
    val success: Boolean = false,
    val carrier: String? = null,
    val country: String? = null,
    val region: String? = null,
)
