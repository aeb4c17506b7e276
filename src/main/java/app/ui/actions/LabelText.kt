/*
 * Draws a text label in one of two looks chosen by kind: kind 0 as one unwrapped line, any other
 * kind as a padded section heading in SectionLabelStyle.
 */
package app.ui.actions

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** A section's small upper-case heading */
private val SectionLabelStyle = TextStyle(color = AppColors.TextMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)

class LabelText(val text: String, val kind: Int) {
    @Composable
    operator fun invoke() = when (kind) {
        // maxLines 1 with softWrap off keeps long labels on one line; other kinds upper-case the
        // text first.
        0 -> Text(text, softWrap = false, maxLines = 1)
        else -> Text(
            text.uppercase(),
            Modifier.padding(start = 8.dp, top = 16.dp, bottom = 6.dp),
            style = SectionLabelStyle,
        )
    }
}
