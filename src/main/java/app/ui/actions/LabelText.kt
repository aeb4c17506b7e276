package app.ui.actions

import E3.SectionLabelStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Kind 0 draws a single line without wrapping; any other kind draws an uppercased section label
 * with its own padding.
 */
class LabelText(val text: String, val kind: Int) {
    @Composable
    operator fun invoke() = when (kind) {
        0 -> Text(text, softWrap = false, maxLines = 1)
        else -> Text(
            text.uppercase(),
            Modifier.padding(start = 8.dp, top = 16.dp, bottom = 6.dp),
            style = SectionLabelStyle,
        )
    }
}
