// Join: shrunk holders of androidx.compose.foundation.layout's size modifiers, pointed at the real library members.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** Modifier.height(value.dp) */
    fun d(modifier: Modifier, value: Float): Modifier = modifier.height(value.dp)
    /** Modifier.width(value.dp) */
    fun n(value: Float): Modifier = Modifier.width(value.dp)
    /** Modifier.size(value.dp) */
    fun j(modifier: Modifier, value: Float): Modifier = modifier.size(value.dp)
}
