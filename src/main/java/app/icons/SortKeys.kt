package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/** Icons of list rows */
object SortKeys {
    /** The arrow at a row's end */
    fun trailingArrow() = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
