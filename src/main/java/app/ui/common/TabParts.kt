// The bottom bar's tab parts: the click, the icon (with the unread badge on Support) and the label.
package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.ui.composed
import app.ui.connect.NavigationActions
import startup.MainTab

/** Opens [tab]. */
@Suppress("UNUSED_PARAMETER")
class NavigateAction(private val tab: MainTab, private val kind: Int, private val navController: NavHostController) : () -> Unit {
    override fun invoke() = NavigationActions.navigateTo(navController, tab)
}

/** A tab's label. */
@Suppress("UNUSED_PARAMETER")
class TabLabel(private val label: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) { Text(label) }
}
