// Join: shrunk androidx.compose.foundation.shape names of this package, pointed at the real library members.
package x

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object e_2 {
    /** RoundedCornerShape(radius.dp) */
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)

    /** CircleShape */
    val a: Shape get() = CircleShape
}
