// Join: shrunk androidx.compose.ui.graphics names of this package, pointed at the real library members. Colours
// arrive as their packed Long, as the compiled form passes them.
package c0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

typealias U_2 = Shape
typealias w_2 = Color

/** The packed value of a colour */
val Color.a: Long get() = value.toLong()

/** Color(packed) */
fun Color.Companion.a(value: Long): Color = Color(value.toULong())

/** Color.Unspecified, packed */
val Color.Companion.g: Long get() = Color.Unspecified.a

/** Color.Black, packed */
val Color.Companion.b: Long get() = Color.Black.a

/** color.copy(alpha), packed */
fun Color.Companion.c(alpha: Float, color: Long): Long = Color.a(color).copy(alpha = alpha).a

object N_2 {
    /** Color(0xAARRGGBB), packed */
    fun d(argb: Long): Long = Color(argb).a

    /** RectangleShape */
    val a_4: Shape get() = RectangleShape
}

/** SolidColor(color) */
fun W_2(color: Long): SolidColor = SolidColor(Color.a(color))

object p_2 {
    /** Brush.radialGradient(colors, radius) */
    @Suppress("UNUSED_PARAMETER")
    fun j(colors: List<Color>, center: Long, radius: Float, mask: Int): Brush = Brush.radialGradient(colors, radius = radius)

    /** Brush.verticalGradient(colors) */
    fun l(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
