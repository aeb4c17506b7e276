package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark of the location that the tunnel uses. */
fun signalIcon(): ImageVector = Icons.Filled.SignalCellularAlt
