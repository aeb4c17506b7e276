package app.home

import androidx.lifecycle.viewModelScope
import app.viewmodel.VpnViewModel
import kotlinx.coroutines.launch

/** The home cards' shared labels. */
object HomeSingletons {
    /** "Refresh servers" */
    val refreshButtonLabel get() = RefreshServersButton.INSTANCE
}

/** Loads the server list again and measures the pings (the server cards' refresh buttons; [kind] tells them apart). */
@Suppress("UNUSED_PARAMETER")
class RefreshAction(private val viewModel: VpnViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.subscriptions.refreshSubscription()
            viewModel.refreshPings()
        }
    }
}
