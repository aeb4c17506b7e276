package app.support

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

/** Moves [loader] to the item at [page]. */
class LoadPageCoroutine(
    val loader: LazyListState,
    val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        loader.f(page)
    }
}
