// Join: shrunk androidx.compose.ui.layout names of this package.
package s0

import androidx.compose.ui.layout.MeasurePolicy

typealias H_2 = MeasurePolicy
