// Join: a shrunk holder of androidx.compose.ui.unit and ui helpers, pointed at the real library members.
package a

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object a_2 {
    /** Int.sp */
    fun A(value: Int): TextUnit = value.sp
}
