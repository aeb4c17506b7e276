/*
 * Calls UpdateManager.installUpdate with a stored Context as a suspend function over
 * CoroutineScope; the scope goes unused.
 */
package app.update

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [UpdateManager.installUpdate] with the captured [context].
 */
internal class UpdateCheckCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateManager.installUpdate(context)
    }
}
