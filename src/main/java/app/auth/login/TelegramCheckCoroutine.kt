package app.auth.login

/**
 * Returns the token first and the status second; either may be null.
 */
internal suspend fun telegramCheck(viewModel: AuthViewModel, token: String): Pair<String?, String?> {
    val response = viewModel.repository.checkTelegram(token)
    return Pair(response.token, response.status)
}
