package app.region

/**
 * Routing state: whether direct routing is [enabled], and the [region] it is for.
 */
data class RoutingState(val enabled: Boolean, val region: Region?) {
    /** True only when routing is enabled and a region is set. */
    val isRegional: Boolean get() = enabled && region != null

    /**
     * The label differs from the class name, so logs show DirectRoutingState.
     */
    override fun toString(): String = "DirectRoutingState(enabled=$enabled, region=$region)"
}
