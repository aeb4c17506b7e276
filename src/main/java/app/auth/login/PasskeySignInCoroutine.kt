/*
 * Runs a passkey sign-in: it fetches request options from the repository, asks Credential Manager
 * for a public-key credential, and sends that credential's authentication response JSON to
 * loginWithPasskey. codeSent is true from the start until finally clears it, and finally also runs
 * on the early return after a cancellation. The error message is cleared first and set only when
 * handleAuthResponse returns false or an exception other than a cancellation is thrown.
 */
package app.auth.login

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException

internal suspend fun passkeySignIn(
    viewModel: AuthViewModel,
    activity: Activity,
) {
    val repository = viewModel.repository
    viewModel.codeSent.value = true
    viewModel.setErrorMessage(null)

    try {
        // Server-provided options JSON is passed to GetPublicKeyCredentialOption as is.
        val optionsJson = repository.getPasskeyLoginOptions()
        val request = GetCredentialRequest(listOf(GetPublicKeyCredentialOption(optionsJson)))
        // getCredential suspends while the system's credential UI is shown, which is why it takes
        // the Activity.
        val result = CredentialManager.create(activity).getCredential(activity, request)
        val credential = result.credential
        // Any credential other than a PublicKeyCredential ends the attempt without a message.
        if (credential is PublicKeyCredential) {
            val response = repository.loginWithPasskey(credential.authenticationResponseJson)
            if (!AuthViewModel.handleAuthResponse(viewModel, response)) {
                viewModel.setErrorMessage(response.message ?: "Passkey error")
            }
        }
    } catch (error: GetCredentialCancellationException) {
        // Cancelled by the user: no error is shown
        return
    } catch (error: Exception) {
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
    /**
     * The scope is not used; the block only delegates to passkeySignIn.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = passkeySignIn(viewModel, activity)
}
