// Join: a shrunk holder (here: the screen's cache of the power icon, and geometry helpers).
package x2

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The power icon, built once by the TV home screen */
    @JvmField var f: ImageVector? = null
}
