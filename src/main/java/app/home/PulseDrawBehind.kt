/*
 * Draws a radial glow behind a composable: the callback reads a level and a color from Compose
 * state each time it runs. The ring's opacity follows a bell curve over the gradient, and that
 * curve is scaled by level times amplitude.
 */
package app.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.exp

class PulseDrawBehind(
    val baseSize: Dp,
    val amplitude: Float,
    val levelState: State<Float>,
    val colorState: State<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The radius is 2.3 times half of baseSize in pixels. For example, 100.dp at density 2
        // gives 100 px, so the radius is 230 px.
        val r = 2.3f * (with(drawScope) { baseSize.toPx() } / 2f)
        val a = levelState.value * amplitude
        drawScope.drawCircle(
            brush = Brush.radialGradient(
                *(0..24).map { i ->
                    val x = i / 24.0
                    // Гауссов пик прозрачности: резкий спад к центру, плавный к краю.
                    val t = (x - 0.4347826177095873) / if (x < 0.4347826177095873) 0.04 else 0.2
                    // The last stop is forced to be transparent so the glow fades out at the edge.
                    // Other stops are clamped to the range 0..1, so level 1 and amplitude 1 give
                    // full opacity at the peak.
                    val y = if (i == 24) 0f else (a * exp(-0.5 * t * t)).toFloat().coerceIn(0f, 1f)
                    x.toFloat() to colorState.value.copy(alpha = y)
                }.toTypedArray(),
                center = drawScope.center,
                radius = r,
            ),
            radius = r,
        )
    }
}
