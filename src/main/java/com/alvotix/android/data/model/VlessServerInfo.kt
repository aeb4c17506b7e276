/*
 * Describes one server's connection settings as a kotlinx.serialization model, reading the JSON
 * keys server_name and service_name into camelCase properties.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings or port 443.
 */
@Serializable
data class VlessServerInfo(
    @SerialName("server_name") val serverName: String = "",
    val transport: String = "",
    val host: String = "",
    val port: Int = 443,
    val uuid: String = "",
    val link: String = "",
    val security: String = "",
    val sni: String = "",
    val pbk: String = "",
    val sid: String = "",
    val fingerprint: String = "",
    val flow: String = "",
    @SerialName("service_name") val serviceName: String = "",
)
