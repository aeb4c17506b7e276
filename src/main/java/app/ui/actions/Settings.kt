// The settings screen's actions.
package app.ui.actions

import android.content.Context
import app.settings.AppLanguage
import app.settings.SettingsStore

/** Android's VPN settings, where "Always-on VPN" is turned on ([IntentActions] kind 0). */
fun openAlwaysOnVpnSettings(context: Context) = IntentActions(context, 0).invoke()

/** Picks the app's language (a row tap or its radio button). */
@Suppress("UNUSED_PARAMETER")
class LanguageSelectAction(private val settings: SettingsStore, private val language: AppLanguage, private val kind: Int) : () -> Unit {
    override fun invoke() = settings.saveLanguage(language)
}
