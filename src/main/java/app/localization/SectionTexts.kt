/*
 * Picks the Russian or English string through app.ui.localized, following the composition's
 * language.
 */
package app.localization

import androidx.compose.runtime.Composable

object SectionTexts {
    @Composable
    fun localized(ru: String, en: String): String = app.ui.localized(ru, en)
}
