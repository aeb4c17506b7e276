package app.auth.login

/**
 * Returns the token first and the status second; either may be null.
 */
internal suspend fun telegramCheck(viewModel: AuthViewModel, token: String): Pair<String?, String?> {
    val response = viewModel.repository.checkTelegram(token)
    return Pair(response.token, response.status)
}

/** [telegramCheck] for [code] as a suspend lambda, as the poll loop takes it. */
class TelegramCheckCoroutine(
    private val viewModel: AuthViewModel,
    private val code: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Pair<String?, String?> {
    override suspend fun invoke(): Pair<String?, String?> = telegramCheck(viewModel, code)
}
