/*
 * Holds fixed contents for RowScope button slots, each a composable lambda drawing one Text from a
 * Russian and an English string passed to localized.
 */
package app.ui.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import app.ui.localized

object SettingsButtonContent {
    /**
     * Because these are vals of an object, each lambda is built once and can be passed straight to
     * a button.
     */
    val openVpnSettings: @Composable RowScope.() -> Unit = {
        Text(localized("Открыть настройки VPN", "Open VPN settings"))
    }
    val addToQuickSettings: @Composable RowScope.() -> Unit = {
        Text(localized("Добавить в шторку", "Add to Quick Settings"))
    }
    val addToHomeScreen: @Composable RowScope.() -> Unit = {
        Text(localized("Добавить на главный экран", "Add to home screen"))
    }
    val copyAction: @Composable RowScope.() -> Unit = {
        Text(localized("Скопировать", "Copy"))
    }
    val closeAction: @Composable RowScope.() -> Unit = {
        Text(localized("Закрыть", "Close"))
    }
}
