package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.localized
import app.ui.theme.AppColors

// Label shown inside the split-tunnel sheet's close button.
internal val CloseButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        localized("Закрыть", "Close"),
        color = AppColors.Primary,
    )
}
