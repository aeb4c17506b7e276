/*
 * Loads plans for the devices screen and applies the result to the view model only while it is
 * still current. Currency is judged by the request id and by a fingerprint of the signed-in token.
 */
package app.devices

import com.alvotix.android.data.model.PriceCalculator
import kotlinx.coroutines.CoroutineScope

/**
 * The token is expected in the fingerprint form built below: the hash code of a non-blank token as
 * a string, or null.
 */
class LoadPlansCoroutine(
    val requestId: Int,
    val viewModel: DevicesViewModel,
    val token: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = viewModel.api
        val response = runCatching {
            val currentToken = api.tokenStore.getToken()
            val isLoggedIn = !currentToken.isNullOrBlank()
            PriceCalculator.loadWithFallback(isLoggedIn) {
                api.loadPlansFromNetwork()
            }
        }
        // Results are applied only if no newer request started and the signed-in token is unchanged
        if (requestId == viewModel.tokenVersion) {
            // A blank or missing token gives null, so a signed-out request matches only a
            // signed-out state.
            val currentToken = api.tokenStore.getToken()?.takeUnless { it.isBlank() }?.hashCode()?.toString()
            if (token == currentToken) {
                // Success replaces the plans and clears the error. Failure keeps the previous
                // plans and only sets the error.
                if (response.isSuccess) {
                    val plansResponse = response.getOrThrow()
                    viewModel.plans.value = plansResponse.plans
                    viewModel.error.value = null
                }
                val responseError = response.exceptionOrNull()
                if (responseError != null) {
                    viewModel.error.value = responseError.message
                }
            }
        }
    }
}
