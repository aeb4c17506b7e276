package com.alvotix.android.core.connection

/**
 * Decides when a connected tunnel has stalled.
 *
 * Every tick compares the rx counter against the previous tick. While it
 * advances by at least [minRxBytes], the tunnel counts as alive. Otherwise the
 * tick only counts as a failure if the probe also fails. After
 * [failsToReconnect] consecutive failed ticks the caller is asked for a
 * reconnect.
 */
class StallDetector(
    /** rx delta that clears the stall. */
    private val minRxBytes: Long = 32 * 1024,
    private val failsToReconnect: Int = 2,
) {
    /**
     * -1 means no baseline yet, so the first tick never counts as progress.
     */
    private var lastRx = -1L
    var fails = 0
        private set

    /**
     * Called once per stats tick.
     *
     * @param checkTraffic false disables the check and clears the failure
     *   count; the rx baseline is still updated.
     */
    fun observe(rxBytes: Long, checkTraffic: Boolean, probe: () -> Boolean): Boolean {
        val prevRx = lastRx
        // A counter that drops gives a negative delta and counts as no progress. By default a tick
        // needs 32768 bytes.
        val rxAdvanced = prevRx >= 0 && rxBytes >= 0 && rxBytes - prevRx >= minRxBytes
        lastRx = rxBytes

        if (!checkTraffic) {
            fails = 0
            return false
        }

        // The probe runs only when rx did not advance.
        fails = if (!rxAdvanced && !probe()) fails + 1 else 0
        return fails >= failsToReconnect
    }

    /** Start a fresh accounting window. */
    fun reset(rxBytes: Long) {
        lastRx = rxBytes
        fails = 0
    }
}
