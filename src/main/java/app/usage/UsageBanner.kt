package app.usage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.formatBytes
import app.ui.localized
import app.ui.theme.AppColors
import app.viewmodel.VpnViewModel

/** The subscription's traffic use, "used / total" (nothing while unknown). */
@Composable
fun UsageBanner(viewModel: VpnViewModel, modifier: Modifier) {
    val usage = viewModel.subscriptions.stateFlow.collectAsState().value.usage ?: return
    val total = usage.total
    val text = if (total == null || total <= 0) "${formatBytes(usage.used)} · ${localized("без ограничений", "unlimited")}"
    else "${formatBytes(usage.used)} / ${formatBytes(total)}"
    Text(text, modifier, color = AppColors.TextSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
}
