package app.auth.login

import android.app.Activity
import i1.*
import w4.c
import android.os.Bundle
import app.i18n.AuthErrorMessages

internal suspend fun googleSignIn(viewModel: AuthViewModel, activity: Activity) {
    viewModel.codeSent.value = true
    viewModel.setErrorMessage(null)
    i1.e_2()

    try {
        // A j1.e_2 from the first option repeats the request once with M2.b_2(); other failures
        // reach the outer catches.
        val result = try {
            i1.e_2.a(activity, i1.m_2(listOf(M2.a_2())))
        } catch (error: j1.e_2) {
            // No credential available for the first option: retry with the second one
            i1.e_2.a(activity, i1.m_2(listOf(M2.b_2())))
        }

        val credential = result.a
        // Only an i1.l_2 carrying the Google ID token type string is accepted; anything else shows
        // GoogleFailed, and finally still resets codeSent.
        if (credential !is i1.l_2 ||
            credential.a != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.GoogleFailed))
            return
        }

        val idToken = w4.d_2.p(credential.b as Bundle).c
        val response = viewModel.repository.loginWithGoogle(idToken)
        if (!AuthViewModel.handleAuthResponse(viewModel, response)) {
            viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.GoogleFailed))
        }
    } catch (error: j1.a_2) {
        // Caught before Exception so j1.a_2 shows GoogleCancelled, not the GoogleRetry fallback.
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
