// Join: shrunk androidx.compose.runtime names of this package, pointed at the real library members they stand for.
package J

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.ui.asComposable
import app.ui.composed
import app.ui.launched
import kotlinx.coroutines.flow.StateFlow

object d_2 {
    /** StateFlow.collectAsState(), called in compiled form */
    @JvmStatic fun <T> v(flow: StateFlow<T>, composer: Composer): State<T> = composed(composer) { flow.collectAsState() }

    /** LaunchedEffect(key) { block }, called in compiled form with a suspend lambda object */
    @JvmStatic fun e(composer: Composer, block: Function2<*, *, *>, key: Any?) = composed(composer) { LaunchedEffect(key) { launched(block) } }

    /** LaunchedEffect(key1, key2) { block }, called in compiled form */
    @JvmStatic fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composed(composer) { LaunchedEffect(key1, key2) { launched(block) } }

    /** CompositionLocalProvider(value, content), called in compiled form */
    @JvmStatic fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composed(composer) { CompositionLocalProvider(value, content = content.asComposable()) }

    /** Updater.set(value, setter) on the node being emitted: applied when inserting or when [value] changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun T(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }
}
