package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** The UI kit as the decompiled screens call it, in compiled form. */
object UiComponents {
    /** [localized] */
    fun localized(ru: String, en: String, composer: Composer): String = app.ui.localized(ru, en, composer)

    /** A section's title on one line (at most [maxLines]). */
    @Suppress("UNUSED_PARAMETER")
    fun sectionTitle(text: String, modifier: Modifier?, maxLines: Int, composer: Composer, changed: Int, mask: Int) = composed(composer) {
        Text(text, modifier ?: Modifier, color = AppColors.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, maxLines = maxLines)
    }
}
