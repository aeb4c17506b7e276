// Join: a shrunk holder of material-icons getters (among others), pointed at the real library icons.
package w4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AltRoute
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** Icons.Filled.AltRoute */
    fun C(): ImageVector = Icons.Filled.AltRoute
}

object l_2 {
    /** Icons.AutoMirrored.Filled.KeyboardArrowRight */
    fun B(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
