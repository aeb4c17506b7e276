// Join: shrunk androidx.compose.ui.text.font names of this package, pointed at the real library members.
package I0

import androidx.compose.ui.text.font.FontWeight

object y_2 {
    /** FontWeight.SemiBold */
    val j: FontWeight get() = FontWeight.SemiBold
    /** FontWeight.Bold */
    val k: FontWeight get() = FontWeight.Bold
}
