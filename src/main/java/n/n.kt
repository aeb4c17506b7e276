// Join: shrunk androidx.compose.animation.core names of this package (infinite transitions), pointed at the real
// library members; called in compiled form.
package n

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.composed

object z_2 {
    /** FastOutSlowInEasing */
    fun a(): Easing = FastOutSlowInEasing
}

/** An animated value's state */
val <T> State<T>.h: State<T> get() = this

object d_2 {
    /** rememberInfiniteTransition(label) */
    @Suppress("UNUSED_PARAMETER")
    fun m(label: String, composer: Composer, changed: Int): InfiniteTransition = composed(composer) { rememberInfiniteTransition(label) }

    /** transition.animateFloat(initialValue, targetValue, spec, label) */
    @Suppress("UNUSED_PARAMETER")
    fun e(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, label: String,
          composer: Composer, changed: Int, mask: Int): State<Float> =
        composed(composer) { transition.animateFloat(initialValue, targetValue, spec, label) }

    /** tween(durationMillis, delayMillis, easing); mask bit 1: no delay */
    fun o(durationMillis: Int, delayMillis: Int, easing: Easing, mask: Int): DurationBasedAnimationSpec<Float> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, easing)

    /** infiniteRepeatable(animation, repeatMode); the mode comes as its ordinal + 1 */
    @Suppress("UNUSED_PARAMETER")
    fun l(animation: DurationBasedAnimationSpec<Float>, repeatMode: Int, mask: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, RepeatMode.entries[repeatMode - 1])
}
