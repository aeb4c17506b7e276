package startup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The phone app's bottom tabs, in the bar's order, with their navigation routes and icons. */
enum class MainTab(val route: String, val icon: ImageVector) {
    Home("home", Icons.Filled.Home),
    Locations("locations", Icons.Filled.Public),
    Support("support", Icons.AutoMirrored.Filled.Chat),
    Account("account", Icons.Filled.Person),
    Settings("settings", Icons.Filled.Settings),
}
