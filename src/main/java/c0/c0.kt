// Join: shrunk androidx.compose.ui.graphics names of this package, pointed at the real library members. Colours
// arrive as their packed Long, as the compiled form passes them.
package c0

import androidx.compose.ui.graphics.Color

typealias w_2 = Color

/** The packed value of a colour */
val Color.a: Long get() = value.toLong()

/** Color(packed) */
fun Color.Companion.a(value: Long): Color = Color(value.toULong())

/** Color.Unspecified, packed */
val Color.Companion.g: Long get() = Color.Unspecified.a

/** color.copy(alpha), packed */
fun Color.Companion.c(alpha: Float, color: Long): Long = Color.a(color).copy(alpha = alpha).a
