package app.support

import app.theme.ThemeColors
import app.widgets.ProgressIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** List item showing a centered progress indicator. */
object SupportItemContent {
    /**
     * Member extension on LazyItemScope, so it can only be called where an item scope is the
     * receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Full width plus 24 dp padding keeps the indicator centered in its row.
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator(color = ThemeColors.Accent)
        }
    }
}
