/*
 * Holds a decoded version-check reply; every field has a default, so absent JSON keys still
 * decode.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

/**
 * Omitted flags decode as false and omitted strings as null.
 */
@Serializable
data class VersionCheckResponse(
    val success: Boolean = false,
    val updateRequired: Boolean = false,
    val updateAvailable: Boolean = false,
    val message: String? = null,
    val downloadUrl: String? = null,
    val currentVersion: String? = null
)
