@file:JvmName("FormatKt")

package util

/** [seconds] as "h:mm:ss", or "mm:ss" under an hour. */
fun formatDuration(seconds: Long): String {
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}
