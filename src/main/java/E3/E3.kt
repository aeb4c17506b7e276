// The app's theme names in this (shrunk) package, pointed at app.ui.theme.AppColors.
package E3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

val Accent get() = AppColors.Accent
val FieldBackground get() = AppColors.Surface
val FieldBorder get() = AppColors.CardBorder
val TextHint get() = AppColors.TextMuted
val TextPrimary get() = AppColors.TextPrimary

/** A section's small upper-case heading */
val SectionLabelStyle = TextStyle(color = AppColors.TextMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
