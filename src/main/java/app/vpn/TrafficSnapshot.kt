package app.vpn

/** Bytes sent and received by the app since boot. */
data class TrafficSnapshot(val txBytes: Long, val rxBytes: Long)
