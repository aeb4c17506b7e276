// Join: shrunk androidx.compose.ui.text.style names of this package.
package O0

import androidx.compose.ui.text.style.TextAlign

/** TextAlign(value): the library's values are numbered from 1 in the order that values() lists them */
fun i_2(value: Int): TextAlign = TextAlign.values()[value - 1]
