/*
 * Calls login when isLoading() is true and register otherwise, with the trimmed email and the
 * password, keeping codeSent true until finally resets it. A response flagged by either
 * verification field stores the email and sets submitting. Otherwise a false handleAuthResponse
 * result or any exception sets an error message, with LoginFailed as the fallback.
 */
package app.auth.login

import app.i18n.AuthErrorMessages

internal suspend fun emailSignIn(viewModel: AuthViewModel) {
    viewModel.codeSent.value = true
    viewModel.setErrorMessage(null)

    try {
        val response = if (viewModel.isLoading()) {
            viewModel.repository.login(
                viewModel.getEmail().trim(),
                viewModel.password.value,
            )
        } else {
            viewModel.repository.register(
                viewModel.getEmail().trim(),
                viewModel.password.value,
            )
        }

        if (response.requiresVerification || response.needsVerification) {
            viewModel.username.value = response.email ?: viewModel.getEmail().trim()
            viewModel.submitting.value = true
        } else if (!AuthViewModel.handleAuthResponse(viewModel, response)) {
            viewModel.setErrorMessage(
                response.message ?: AuthErrorMessages.message(AuthErrorMessages.LoginFailed),
            )
        }
    } catch (error: Exception) {
        viewModel.setErrorMessage(
            error.message ?: AuthErrorMessages.message(AuthErrorMessages.LoginFailed),
        )
    } finally {
        viewModel.codeSent.value = false
    }
}
