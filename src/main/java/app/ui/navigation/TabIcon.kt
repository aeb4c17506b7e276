package app.ui.navigation

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.support.SupportViewModel
import app.ui.composed
import startup.MainTab

/** A tab's icon; Support's carries the number of unread replies. */
@Suppress("UNUSED_PARAMETER")
class TabIcon(private val tab: MainTab, private val support: SupportViewModel, private val label: String, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        val unread = support.unreadCount.intValue
        if (tab == MainTab.Support && unread > 0) {
            BadgedBox(badge = { Badge { Text(unread.toString()) } }) { Icon(tab.icon, label) }
        } else {
            Icon(tab.icon, label)
        }
    }
}
