// Join: a shrunk holder of androidx.compose.ui.unit and ui helpers, pointed at the real library members.
package a

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object a_2 {
    /** Int.sp */
    fun A(value: Int): TextUnit = value.sp

    /** Modifier.scale(scale) */
    fun O(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}
