/*
 * Draws one of several settings pieces as composable content; kind picks the piece and how source
 * and state are cast, so mismatched arguments fail at the cast. Kind 2 wraps a message field in a
 * bordered box with a placeholder, kind 0 lists text buttons from label and value pairs, kind 1
 * lists language radio rows, kind 3 draws an optional icon before semibold text, and other kinds
 * draw a MainTab's icon.
 */
package app.ui.actions

import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.border
import app.settings.Language
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import app.viewmodel.SettingsViewModel
import app.ui.StyledText
import app.ui.localized
import app.ui.theme.AppColors
import androidx.compose.foundation.shape.CornerBasedShape as CornerShape
import startup.MainTab

class SettingsContent(val source: Any?, val kind: Int, val state: Any?) {
    // For kind 2, scope is the inner text field that this decoration box wraps.
    @Composable
    operator fun invoke(scope: Any?) = when (kind) {
        // Kind 2: source is the corner shape, used both to clip the background and to draw the 1
        // dp border; state is the field's current text.
        2 -> {
            val shape = source as CornerShape
            Box(
                Modifier.clip(shape).background(AppColors.Surface).border(1.dp, AppColors.CardBorder, shape)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The muted placeholder shows only while the text is empty; it is drawn before the
                // inner field, so the field sits on top at the same alignment.
                if ((state as String).isEmpty()) {
                    Text(
                        localized("Сообщение…", "Message…"),
                        color = AppColors.TextMuted,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                (scope as @Composable () -> Unit)()
            }
        }
        // Each pair shows its first string and hands the second to the state callback on click; an
        // empty list draws nothing.
        0 -> (source as List<Pair<String, String>>).forEach { (label, value) ->
            val onPick = state as (String) -> Unit
            TextButton(
                onClick = { onPick(value) },
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp),
            ) {
                LabelText(label, 0)()
            }
        }
        // Only the System label goes through localized; the two language names are fixed strings
        // in their own script.
        1 -> arrayOf(
            Language.System to localized("Как в системе", "System"),
            Language.Ru to "Русский",
            Language.En to "English",
        ).forEach { (language, label) ->
            val viewModel = source as SettingsViewModel
            // Both the whole row and its radio button react to taps; remember keyed on view model
            // and language keeps each action object across recompositions until either changes.
            Row(
                Modifier.fillMaxWidth()
                    .clickable(onClick = remember(viewModel, language) { LanguageSelectAction(viewModel, language, 0) })
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = (state as MutableState<Language>).value == language,
                    onClick = remember(viewModel, language) { LanguageSelectAction(viewModel, language, 1) },
                    colors = RadioButtonDefaults.colors(selectedColor = AppColors.Accent),
                )
                Text(label, Modifier.weight(1f), color = AppColors.TextPrimary)
            }
        }
        // Kind 3: with a null icon neither the icon nor its 10 dp spacer is drawn, so the text
        // starts flush.
        3 -> {
            val icon = source as (@Composable () -> Unit)?
            if (icon != null) {
                icon()
                Spacer(Modifier.width(10.dp))
            }
            StyledText(state as String, fontWeight = FontWeight.SemiBold)
        }
        else -> Icon((source as MainTab).icon, state as String)
    }
}
