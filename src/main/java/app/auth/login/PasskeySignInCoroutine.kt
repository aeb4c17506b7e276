package app.auth.login

import android.app.Activity
import i1.*

internal suspend fun passkeySignIn(
    viewModel: AuthViewModel,
    activity: Activity,
) {
    val repository = viewModel.repository
    viewModel.codeSent.value = true
    viewModel.setErrorMessage(null)

    try {
        // Server-provided options JSON is passed to i1.p_2 as is.
        val optionsJson = repository.getPasskeyLoginOptions()
        val request = i1.m_2(listOf(i1.p_2(optionsJson)))
        val result = i1.e_2.a(activity, request)
        val credential = result.a
        // Any credential other than i1.s_2 ends the attempt without a message.
        if (credential is i1.s_2) {
            val response = repository.loginWithPasskey(credential.c)
            if (!AuthViewModel.handleAuthResponse(viewModel, response)) {
                viewModel.setErrorMessage(response.message ?: "Passkey error")
            }
        }
    } catch (error: j1.a_2) {
        // Cancelled by the user: no error is shown
        return
    } catch (error: Exception) {
        // Failures without a message fall back to a fixed "Passkey error" text.
        viewModel.setErrorMessage(
            error.message ?: "Passkey error",
        )
    } finally {
        viewModel.codeSent.value = false
    }
}

/** [passkeySignIn] as a coroutine block. */
class PasskeySignInCoroutine(
    private val viewModel: AuthViewModel,
    private val activity: Activity,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = passkeySignIn(viewModel, activity)
}
