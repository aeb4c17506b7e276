package util

/** A byte count that the system could not give (TrafficStats.UNSUPPORTED, -1) or that went back counts as 0. */
fun normalizeBytes(bytes: Long): Long = bytes.coerceAtLeast(0)
