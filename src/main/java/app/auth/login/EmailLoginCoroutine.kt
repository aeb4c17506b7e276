/*
 * Sends the trimmed email, the trimmed code and the untrimmed password to confirmPasswordReset
 * while telegramOpened is true. Success stores the email and clears state, and any exception's
 * message goes to setTelegramUrl.
 */
package app.auth.login

internal suspend fun emailLogin(viewModel: AuthViewModel) {
    viewModel.telegramOpened.value = true
    viewModel.setTelegramUrl(null)

    try {
        viewModel.repository.confirmPasswordReset(
            viewModel.emailInput.value.trim(),
            viewModel.codeInput.value.trim(),
            viewModel.passwordInput.value,
        )
        viewModel.email.value = viewModel.emailInput.value.trim()
        viewModel.clearState()
        viewModel.showError.value = true
    } catch (error: Exception) {
        viewModel.setTelegramUrl(error.message)
    }
    viewModel.telegramOpened.value = false
}
