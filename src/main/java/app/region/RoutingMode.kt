package app.region

/** How the Xray routing is set up for a connection: see [RegionDetector.modeFor]. */
sealed interface RoutingMode

/** The subscription's routing stays as given. */
object NoRouting : RoutingMode

/** Everything goes through the tunnel; only private addresses stay direct. */
object Direct : RoutingMode

typealias RegionalMode = Regional
