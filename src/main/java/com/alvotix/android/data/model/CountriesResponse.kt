/*
 * Country list reply; a missing countries key decodes as an empty list.
 */
package com.alvotix.android.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CountriesResponse(
    val success: Boolean = false,
    val countries: List<Country> = emptyList(),
) {
    companion object
}
