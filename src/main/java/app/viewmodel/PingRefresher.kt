package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import com.alvotix.android.core.subscription.ServerItem

class PingRefresher(private val viewModel: VpnViewModel, private val subscriptions: List<ServerItem>) {
    suspend fun run() {
        viewModel.loading.value = true
        // At most 8 probes run at once across the whole refresh.
        val semaphore = Semaphore(8)
        // withContext returns only after every child finishes, so loading stays true until then. A
        // probe that throws ends the refresh there, without escaping it.
        runCatching {
            withContext(Dispatchers.IO) {
                PingAllSubscriptions(subscriptions, semaphore, viewModel).run(this)
            }
        }
        viewModel.loading.value = false
    }
}
