package app.ui.connect

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import startup.MainTab

/** Tab navigation of the phone app. */
object NavigationActions {
    /** Opens [tab], keeping one copy of each tab on the back stack above the start tab, with its saved state. */
    @JvmStatic fun navigateTo(navController: NavHostController, tab: MainTab) {
        navController.navigate(tab.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}

/** [NavigationActions.navigateTo] */
fun navigateToTab(navController: NavHostController, tab: MainTab) = NavigationActions.navigateTo(navController, tab)
