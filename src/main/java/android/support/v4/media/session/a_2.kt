// Join: the shrunk holder `a_2` of this package (R8 merged library statics into it), its
// members pointed at the real library members they stand for.
package android.support.v4.media.session

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.composed

object a_2 {
    /** rememberSaveable(*inputs, init = init), called in compiled form (the default saver when [saver] is null) */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun R(inputs: Array<Any?>, saver: Any?, init: Function0<*>, composer: Composer, changed: Int, mask: Int): Any =
        composed(composer) { rememberSaveable(*inputs) { init()!! } }
}
