/*
 * Draws a country's emoji flag centred in a circle tinted with the card border colour.
 */
package flags

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed
import app.ui.theme.AppColors

/** The flag of a two-letter country [code] (as an emoji flag) in a circle of [size] dp. */
@Suppress("UNUSED_PARAMETER")
fun CountryFlag(code: String, modifier: Modifier?, size: Int, composer: Composer, changed: Int) = composed(composer) {
    // Each letter is shifted from 'A' into the Unicode regional-indicator block, and a pair of
    // those symbols shows as a flag: "de" becomes "DE", then U+1F1E9 U+1F1EA.
    val flag = code.uppercase().map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString("")
    // A null modifier falls back to a plain Modifier, so the size is always applied.
    Surface((modifier ?: Modifier).size(size.dp), shape = CircleShape, color = AppColors.CardBorder) {
        // The text size follows the circle: a size of 40 gives 22 sp.
        Box(contentAlignment = Alignment.Center) { Text(flag, fontSize = (size * 0.55f).sp) }
    }
}
