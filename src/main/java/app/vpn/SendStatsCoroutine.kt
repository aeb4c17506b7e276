/*
 * Calls sendStats with whatever generation timeRef holds when run executes.
 */
package app.vpn

import kotlin.jvm.internal.Ref

internal class SendStatsCoroutine(
	private val service: TrafficMonitor,
	private val timeRef: Ref.LongRef,
) {
	suspend fun run() = service.sendStats(timeRef.element)
}
