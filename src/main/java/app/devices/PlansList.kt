/*
 * A composable that shows plans from the view model. With no plans it shows a loading text or a
 * load-failure hint. Each plan becomes a card whose currency and price come from the country, and
 * whose click starts an order through PlanClickAction. A spinner follows while an order request
 * runs.
 */
package app.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.AppCard
import app.ui.actions.PlanCardContent
import app.ui.localized
import app.ui.theme.AppColors
import com.alvotix.android.data.model.PriceCalculator

class PlansList(
    val viewModel: DevicesViewModel,
    val country: String?,
    val onOpen: (String) -> Unit,
    val compact: Boolean
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            if (viewModel.plans.value.isEmpty()) {
                val errorMessage = viewModel.error.value
                // Any non-null error swaps the loading text for a fixed hint; the error message
                // itself is not shown.
                val loadErrorText = if (errorMessage == null) {
                    null
                } else {
                    localized("Тарифы не загрузились — оплатить можно на сайте", "Plans didn't load — you can pay on the website")
                }
                val displayText = loadErrorText ?: localized("Загрузка…", "Loading…")
                Text(text = displayText, color = AppColors.textSecondary)
            }
            for (plan in viewModel.plans.value) {
                // The country may be null. This currency goes both to the shown price and to the
                // order, so the card and the order agree. The order flow compares against that
                // shown price.
                val currency = PriceCalculator.currencyFor(plan, country)
                val planPrice = PriceCalculator.display(plan, currency)
                AppCard(
                    Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    PlanClickAction(viewModel, plan, planPrice, currency, onOpen)
                ) {
                    PlanCardContent(planPrice, compact, plan, currency)
                }
            }
            // The flag is set and cleared by CreateOrderCoroutine.
            if (viewModel.isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.accent
                )
            }
        }
    }
}
