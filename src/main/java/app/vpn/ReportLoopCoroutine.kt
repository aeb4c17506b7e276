/*
 * Wraps the monitor's periodic heartbeat loop as a single suspend call.
 */
package app.vpn

internal class ReportLoopCoroutine(private val service: TrafficMonitor) {
	suspend fun run() = TrafficMonitor.Companion.reportLoop(service)
}
