// Join: shrunk androidx.compose.ui.graphics.vector names of this package.
package i0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias f_2 = ImageVector

/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight); mask bits 5-7: default tint, blend mode, mirroring */
@Suppress("UNUSED_PARAMETER")
fun e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long,
        tintBlendMode: Int, autoMirror: Boolean, mask: Int): ImageVector.Builder =
    ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

object e_2 {
    /** builder.addPath(nodes, fill = fill) */
    fun a(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush) {
        builder.addPath(nodes, fill = fill)
    }
}

/** ImageVector.Builder.build() */
fun ImageVector.Builder.b(): ImageVector = build()

/** PathBuilder() */
@Suppress("UNUSED_PARAMETER")
fun g_2(unused: Int): PathBuilder = PathBuilder()

/** PathBuilder's nodes and commands */
val PathBuilder.a: List<PathNode> get() = nodes
fun PathBuilder.k(x: Float, y: Float) = moveTo(x, y)
fun PathBuilder.h(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.p(dy: Float) = verticalLineToRelative(dy)
fun PathBuilder.i(x: Float, y: Float) = lineTo(x, y)
fun PathBuilder.j(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)
fun PathBuilder.f(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.m(dx2: Float, dy2: Float, dx3: Float, dy3: Float) = reflectiveCurveToRelative(dx2, dy2, dx3, dy3)
fun PathBuilder.d() = close()
