package app.auth.login

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.alvotix.android.OrrisApp
import com.alvotix.android.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.i18n.AuthErrorMessages

internal suspend fun googleSignIn(viewModel: AuthViewModel, activity: Activity) {
    viewModel.codeSent.value = true
    viewModel.setErrorMessage(null)
    val credentialManager = CredentialManager.create(activity)

    try {
        // A NoCredentialException from the first option repeats the request once with the
        // "Sign in with Google" option; other failures reach the outer catches.
        val result = try {
            credentialManager.getCredential(activity, GetCredentialRequest(listOf(googleIdOption())))
        } catch (error: NoCredentialException) {
            // No credential available for the first option: retry with the second one
            credentialManager.getCredential(activity, GetCredentialRequest(listOf(signInWithGoogleOption())))
        }

        val credential = result.credential
        // Only a CustomCredential carrying the Google ID token type string is accepted; anything else shows
        // GoogleFailed, and finally still resets codeSent.
        if (credential !is CustomCredential ||
            credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.GoogleFailed))
            return
        }

        val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
        val response = viewModel.repository.loginWithGoogle(idToken)
        if (!AuthViewModel.handleAuthResponse(viewModel, response)) {
            viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.GoogleFailed))
        }
    } catch (error: GetCredentialCancellationException) {
        // Caught before Exception so a cancellation shows GoogleCancelled, not the GoogleRetry fallback.
        viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.GoogleCancelled))
    } catch (error: Exception) {
        viewModel.setErrorMessage(
            error.message ?: AuthErrorMessages.message(AuthErrorMessages.GoogleRetry),
        )
    } finally {
        viewModel.codeSent.value = false
    }
}

/** [googleSignIn] as a coroutine block. */
class GoogleSignInCoroutine(
    private val viewModel: AuthViewModel,
    private val activity: Activity,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = googleSignIn(viewModel, activity)
}

private val serverClientId get() = OrrisApp.instance.getString(R.string.google_server_client_id)

/** A Google ID option over all the device's accounts */
private fun googleIdOption(): GetGoogleIdOption =
    GetGoogleIdOption.Builder().setServerClientId(serverClientId).setFilterByAuthorizedAccounts(false).build()

/** The "Sign in with Google" option */
private fun signInWithGoogleOption(): GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder(serverClientId).build()
