/*
 * A plan-card click handler that starts order creation in the view model's scope.
 */
package app.devices

import androidx.lifecycle.viewModelScope
import com.alvotix.android.data.model.DisplayPrice
import com.alvotix.android.data.model.Plan
import kotlinx.coroutines.launch

class PlanClickAction(
    val viewModel: DevicesViewModel,
    val plan: Plan,
    val display: DisplayPrice?,
    val currency: String,
    val onOpen: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Taps do nothing while the loading flag is set.
        if (!viewModel.isLoading.value) {
            viewModel.viewModelScope.launch(
                block = CreateOrderCoroutine(viewModel, plan, currency, display, onOpen)
            )
        }
    }
}
