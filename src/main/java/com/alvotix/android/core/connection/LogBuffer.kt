package com.alvotix.android.core.connection

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Bounded in-memory buffer of timestamped log lines; the oldest lines are
 * dropped beyond [MAX].
 */
object LogBuffer {
    private const val MAX = 500
    private val lines = LinkedList<String>()
    /**
     * SimpleDateFormat is not thread-safe; it is only used inside the synchronized add.
     */
    private val fmt = SimpleDateFormat("HH:mm:ss", Locale.US)

    @Synchronized
    fun add(line: String) {
        lines.addLast("${fmt.format(Date())} $line")
        while (lines.size > MAX) lines.removeFirst()
    }

    @Synchronized
    fun snapshot(): List<String> = lines.toList()

    @Synchronized
    fun clear() = lines.clear()
}
