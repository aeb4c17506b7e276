// Join: shrunk androidx.compose.ui.focus names of this package.
package a0

import androidx.compose.ui.focus.FocusRequester

typealias o_2 = FocusRequester
