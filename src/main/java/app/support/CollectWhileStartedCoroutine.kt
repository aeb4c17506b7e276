package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Runs [CollectSupportBlock] for [viewModel] while [lifecycle] is at least STARTED. */
class CollectWhileStartedCoroutine(
    val lifecycle: Lifecycle,
    val viewModel: SupportViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed, starting the block each time it reaches
        // STARTED and cancelling it when it drops below.
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectSupportBlock(viewModel),
        )
    }
}

/** The chat's poll ([SupportViewModel.pollMessages]), as the block that [CollectWhileStartedCoroutine] runs. */
class CollectSupportBlock(private val viewModel: SupportViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.pollMessages()
}
