// Join: a shrunk holder of ui helpers, pointed at the real library member.
package W3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** Modifier.clip(shape) */
    fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
