/*
 * Two different two-argument callbacks share this class, and the private constructor's kind
 * chooses between them: a clamped drag handler that snaps an Animatable, and a builder for a
 * radial gradient between two color states. The public constructors fix the kind. The same two
 * fields hold either the Animatable and CoroutineScope or the two color states, so invoke casts
 * them by kind.
 */
package app.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PairAction private constructor(
    private val kind: Int,
    private val scale: Float,
    private val state: Any,
    private val scope: Any,
) : (Any?, Any?) -> Any? {

    constructor(scale: Float, startColor: State<Color>, endColor: State<Color>) :
        this(1, scale, startColor, endColor)

    constructor(state: Animatable<Float, AnimationVector1D>, scale: Float, scope: CoroutineScope) :
        this(0, scale, state, scope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val change = p1 as PointerInputChange
            val dragAmount = p2 as Float
            val animatable = state as Animatable<Float, AnimationVector1D>
            // Drag offset is limited to 1.4 times the configured distance.
            val offset = (animatable.value + dragAmount).coerceIn(0f, scale * 1.4f)
            // When the clamped value equals the current one, the change isn't consumed and no snap
            // is launched. For example, with scale 100 and a value of 140, a positive drag stays
            // at 140.
            if (offset != animatable.value) {
                change.consume()
                (scope as CoroutineScope).launch { animatable.snapTo(offset) }
            }
            Unit
        }
        else -> {
            val drawScope = p1 as DrawScope
            val elapsedSec = p2 as Float
            // The gradient has a fixed centre and a radius of scale dp in pixels times 1024
            // divided by p2. For example, 10 dp at density 2 with p2 of 2 gives 10240 px.
            Brush.radialGradient(
                listOf((state as State<Color>).value, (scope as State<Color>).value),
                Offset(563.2f, 614.4f),
                with(drawScope) { Dp(scale).toPx() } * 1024f / elapsedSec,
            )
        }
    }
}
