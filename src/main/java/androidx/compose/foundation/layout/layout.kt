// Join: shrunk holders of androidx.compose.foundation.layout's size and padding modifiers, pointed at the real
// library members. Sizes arrive in dp, as Int or Float.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** Modifier.height(value.dp) */
    fun d(modifier: Modifier, value: Number): Modifier = modifier.height(value.toFloat().dp)
    /** Modifier.width(value.dp) */
    fun n(value: Number): Modifier = Modifier.width(value.toFloat().dp)
    /** Modifier.width(value) */
    fun n(value: androidx.compose.ui.unit.Dp): Modifier = Modifier.width(value)
    /** Modifier.size(value.dp) */
    fun j(modifier: Modifier, value: Number): Modifier = modifier.size(value.toFloat().dp)
    /** Modifier.fillMaxSize() */
    fun c(): Modifier = Modifier.fillMaxSize()
    /** The fillMaxSize() element */
    val a: Modifier get() = Modifier.fillMaxSize()
}

object b_2 {
    /** Modifier.padding(all.dp) */
    fun j(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)
    /** Modifier.padding(horizontal.dp, vertical.dp); mask bit 1: no vertical padding */
    fun l(modifier: Modifier, horizontal: Number, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal.toFloat().dp, if (mask and 2 != 0) 0.dp else vertical.dp)
}
