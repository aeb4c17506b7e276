package app.region

/**
 * Routing mode for a specific [region].
 */
data class Regional(val region: Region) : RoutingMode
