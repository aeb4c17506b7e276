// The connect button's orb (vpnStatusOrb): its looks per state, drawn as plain shapes.
package app.ui.connect

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

enum class OrbPhase { Idle, Busy, Connected, Failed }

enum class OrbPose { Off, Connecting, On, Error }

/** A phase's colours (figure, core, light) and intensities (glow, halo, aura, fill). */
data class OrbPalette(
    val rabbit: Color, val core: Color, val light: Color, val glow: Float, val halo: Float, val aura: Float, val fill: Float,
)

/** The figure inside the orb: a disc in the figure colour, fading with [level] while busy. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OrbFigure(pose: OrbPose, size: Float, level: Float, glow: Float, halo: Float, core: Color, rabbit: Color, light: Color) {
    Canvas(Modifier.size((size * 0.4f).dp)) {
        drawCircle(rabbit.copy(alpha = rabbit.alpha * (0.6f + 0.4f * level)))
    }
}

/** The light around the orb. */
fun DrawScope.drawOrbAura(orbSize: Float, level: Float, aura: Float, light: Color) =
    drawCircle(light.copy(alpha = (aura * level).coerceIn(0f, 1f)), radius = orbSize.dp.toPx() / 2 * 1.2f)

/** The orb's shadow, a little below it. */
fun DrawScope.drawOrbShadow() =
    drawCircle(Color.Black.copy(alpha = 0.3f), center = center + Offset(0f, size.minDimension * 0.04f))

/** The orb's body. */
fun DrawScope.drawOrbFill(level: Float, fill: Float, light: Color) =
    drawCircle(lerpDark(light, (fill * level).coerceIn(0f, 1f)))

/** A soft light spot on the orb. */
fun DrawScope.drawOrbHighlight() =
    drawCircle(Color.White.copy(alpha = 0.12f), radius = size.minDimension * 0.2f, center = Offset(size.width * 0.38f, size.height * 0.32f))

private fun lerpDark(color: Color, amount: Float) = Color(
    0.1f + (color.red - 0.1f) * amount, 0.11f + (color.green - 0.11f) * amount, 0.14f + (color.blue - 0.14f) * amount,
)

/** The home screen's connect button: the orb at [size]. */
@Composable
fun ConnectButton(status: com.alvotix.android.data.model.ConnectionState, size: androidx.compose.ui.unit.Dp, onClick: () -> Unit) =
    vpnStatusOrb(status, size.value, onClick)
