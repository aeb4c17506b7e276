package app.support

import kotlinx.coroutines.CoroutineScope
import t.t_2

/** Moves [loader] to the item at [page]. */
class LoadPageCoroutine(
    val loader: t_2,
    val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        loader.f(page)
    }
}
