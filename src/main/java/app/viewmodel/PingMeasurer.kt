/*
 * Probes one server's latency into the view model's ping results, keyed by the item's id. Items
 * with no ping target are skipped, and the permit is released even if probing throws.
 */
package app.viewmodel

import com.alvotix.android.core.subscription.ServerItem
import kotlinx.coroutines.sync.Semaphore
import talravan.LatencyProber

class PingMeasurer(private val subscription: ServerItem, private val semaphore: Semaphore, private val viewModel: VpnViewModel) {
    suspend fun run() {
        val target = subscription.pingTarget ?: return
        semaphore.acquire()
        try {
            viewModel.pingResults.put(subscription.id, LatencyProber.measure(target.first as String, (target.second as Number).toInt()))
        } finally {
            semaphore.release()
        }
    }
}
