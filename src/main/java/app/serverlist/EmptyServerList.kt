package app.serverlist

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import app.home.HomeMetrics
import app.home.RefreshServersButton
import app.ui.localized
import app.ui.theme.AppColors
import app.viewmodel.VpnViewModel
import kotlinx.coroutines.launch

/** The server list's state as the home screen reads it */
typealias ServerListState = app.settings.SubscriptionState

/** The home card shown while there are no servers: why, and a button that loads them again. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun EmptyServerList(metrics: HomeMetrics, viewModel: VpnViewModel, state: State<ServerListState>) {
    Column {
        Text(state.value.error ?: localized("Список серверов пуст", "There are no servers yet"), color = AppColors.TextSecondary)
        TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.subscriptions.refreshSubscription() } }) {
            RefreshServersButton.INSTANCE.invoke(this, currentComposer, 0)
        }
    }
}
