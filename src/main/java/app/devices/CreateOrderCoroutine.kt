/*
 * Runs one payment-order request as a suspend block for a coroutine launch. It raises the view
 * model's loading flag and asks the API for an order for the plan and currency. It then opens the
 * payment page, stores a confirmation pair when the charged total differs from the shown price, or
 * sets an error message. The flag is cleared in every outcome.
 */
package app.devices

import com.alvotix.android.data.model.DisplayPrice
import com.alvotix.android.data.model.Plan
import com.alvotix.android.data.model.PriceCalculator
import com.alvotix.android.data.model.formatPrice
import app.i18n.AuthErrorMessages
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class CreateOrderCoroutine(
    val viewModel: DevicesViewModel,
    val plan: Plan,
    val currency: String,
    val display: DisplayPrice?,
    val onOpenUrl: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        try {
            val response = viewModel.api.createOrder(plan.id, currency)
            val order = response.order
            val token = order?.token
            when {
                order != null && token != null -> {
                    val orderUrl = "https://pay.example/" + token
                    val actualTotal = PriceCalculator.orderTotal(order)
                    // The page opens at once when no price was shown, no total could be computed,
                    // or the calculator reports no difference.
                    if (display == null || actualTotal == null || !PriceCalculator.differs(display, order)) {
                        onOpenUrl(orderUrl)
                    } else {
                        // The charged price differs from the one shown, so ask before opening the payment page
                        val currencyCode = order.currency?.uppercase(Locale.ROOT) ?: currency
                        // The pair holds the payment URL and the formatted real total, for the
                        // user to confirm.
                        viewModel.pendingAction.value = Pair(
                            orderUrl,
                            formatPrice(actualTotal, currencyCode)
                        )
                    }
                }
                // This is reached only without an order or token. A free response gets the done
                // message and anything else the failure message.
                response.free -> viewModel.errorMessage.value = AuthErrorMessages.message(AuthErrorMessages.OrderDone)
                else -> viewModel.errorMessage.value = AuthErrorMessages.message(AuthErrorMessages.OrderFailed)
            }
        } catch (error: Exception) {
            // The message may be null.
            viewModel.errorMessage.value = error.message
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
