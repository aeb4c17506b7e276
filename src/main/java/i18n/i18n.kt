package i18n

import androidx.compose.runtime.Composer

object Localization {
    /** [app.ui.localized] as the app's Java calls it. */
    @JvmStatic fun localized(ru: String, en: String, composer: Composer): String = app.ui.localized(ru, en, composer)
}
