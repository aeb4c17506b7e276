/*
 * Supplies a button's content as a reusable composable lambda object that shows one
 * refresh-servers label, passing a Russian and an English string to localized; the companion holds
 * a single shared instance.
 */
package app.home

import androidx.compose.material3.Text
import app.ui.composed
import app.ui.localized
import app.compose.util.ButtonScope
import app.compose.util.ComposableFunction3
import androidx.compose.runtime.Composer
import kotlin.Unit

class RefreshServersButton : ComposableFunction3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(p1: ButtonScope, p2: Composer, p3: Int) {
        // The label is drawn unless the masked change flags equal 16 and the composer reports
        // skipping, in which case the group is skipped unchanged.
        if ((p3 and 0x11) != 16 || !p2.skipping) {
            composed(p2) { Text(localized("Обновить список серверов", "Refresh servers")) }
        } else p2.skipToGroupEnd()
    }
    companion object {
        val INSTANCE: RefreshServersButton = RefreshServersButton()
    }
}
