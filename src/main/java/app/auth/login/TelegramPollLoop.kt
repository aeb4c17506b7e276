package app.auth.login

import app.i18n.AuthErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Polls a Telegram login every 3 s for up to [remainingMs], as [startTelegramLogin] does for a new one:
 * a token signs in; "expired" or the end of the time ends the login with LoginExpired. [clearOnEnd]
 * also drops the stored login code and link state when it ends.
 */
class TelegramPollLoop(
    private val remainingMs: Long,
    private val clearOnEnd: Boolean,
    private val check: TelegramCheckCoroutine,
    private val viewModel: AuthViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deadline = System.currentTimeMillis() + remainingMs
        while (System.currentTimeMillis() < deadline) {
            delay(3_000)
            val (token, status) = try { check() } catch (e: Exception) { Pair(null, "") }
            if (!token.isNullOrEmpty()) {
                viewModel.tokenStore.clear()
                viewModel.tokenStore.saveAccessToken(token)
                viewModel.loggedIn.value = true
                viewModel.setLoginMethod(LoginMethod.None)
                return
            }
            if (status.equals("expired", ignoreCase = true)) break
        }
        if (clearOnEnd) viewModel.tokenStore.clear()
        viewModel.setLoginMethod(LoginMethod.None)
        viewModel.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.LoginExpired))
    }
}
