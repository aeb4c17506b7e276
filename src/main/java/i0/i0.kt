// Join: shrunk androidx.compose.ui.graphics.vector names of this package.
package i0

import androidx.compose.ui.graphics.vector.ImageVector

typealias f_2 = ImageVector
