// Join: shrunk androidx.compose.animation.core names of this package (infinite transitions), pointed at the real
// library members; called in compiled form.
package n

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.composed

object d_2 {
    /** rememberInfiniteTransition(label) */
    @Suppress("UNUSED_PARAMETER")
    fun m(label: String, composer: Composer, changed: Int): InfiniteTransition = composed(composer) { rememberInfiniteTransition(label) }

    /** transition.animateFloat(initialValue, targetValue, spec, label) */
    @Suppress("UNUSED_PARAMETER")
    fun e(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, label: String,
          composer: Composer, changed: Int, mask: Int): State<Float> =
        composed(composer) { transition.animateFloat(initialValue, targetValue, spec, label) }
}
