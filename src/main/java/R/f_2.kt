// Join: the shrunk rememberComposableLambda of this package, pointed at the real library member.
package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.composed

object f_2 {
    /** rememberComposableLambda(key, true, block), called in compiled form */
    @JvmStatic fun b(key: Int, block: Any, composer: Composer): ComposableLambda =
        composed(composer) { rememberComposableLambda(key, true, block) }
}
