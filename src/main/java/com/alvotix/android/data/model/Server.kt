/*
 * Holds one server entry decoded from JSON by kotlinx.serialization, with location, address, load,
 * ping and translated place names.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes, and SerialName maps
 * snake_case keys such as ping_ms to these properties.
 */
@Serializable
data class Server(
    val id: String = "",
    val name: String = "",
    val country: String = "",
    @SerialName("country_code") val countryCode: String = "",
    val city: String = "",
    @SerialName("ip_address") val ipAddress: String? = null,
    val port: Int? = null,
    val load: Double = 0.0,
    @SerialName("ping_ms") val pingMs: Int? = null,
    val premium: Boolean = false,
    @SerialName("translated_country") val translatedCountry: String? = null,
    @SerialName("translated_city") val translatedCity: String? = null
)
