/*
 * Launches one async probe per server item in the caller's scope and waits for all of them; the
 * shared semaphore limits how many probe at once.
 */
package app.viewmodel

import com.alvotix.android.core.subscription.ServerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

class PingAllSubscriptions(private val subscriptions: List<ServerItem>, private val semaphore: Semaphore, private val viewModel: VpnViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val jobs = subscriptions.map { scope.async { PingMeasurer(it, semaphore, viewModel).run() } }
        jobs.awaitAll()
    }
}
