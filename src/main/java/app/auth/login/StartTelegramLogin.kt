/*
 * Fetches a one-time code and bot name, saves the code and a fresh session token, and opens the
 * bot's start link. It then polls in the background until the server returns an access token.
 * codeSent is true only while this setup runs. The polling job outlives the call and is kept in
 * telegramJob.
 */
package app.auth.login

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.i18n.AuthErrorMessages
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun AuthViewModel.startTelegramLogin(context: Context) {
    val s = this
    codeSent.value = true; s.setErrorMessage(null)
    try {
        val req = repository.requestTelegramLoginCode()
        // A blank code or bot name throws here, so the catch below shows the NoLoginCode message.
        if (req.code.isBlank() || req.botUsername.isBlank()) error(AuthErrorMessages.message(AuthErrorMessages.NoLoginCode))
        tokenStore.saveLoginCode(req.code, System.currentTimeMillis())
        tokenStore.saveSession(TokenUtils.generateToken(), System.currentTimeMillis())
        // If the link cannot be opened, the saved code and session are cleared and the method
        // returns before any polling starts.
        if (!s.openTelegram(context, "https://t.me/${req.botUsername}?start=login_${req.code}")) { tokenStore.clear(); return }
        s.setLoginMethod(AuthState.Telegram)
        val code = req.code
        val check: suspend () -> Pair<String?, String?> = {
            repository.checkTelegram(code).let { Pair(it.token, it.status) }
        }
        s.telegramJob?.cancel()
        // Poll every 3 seconds until a token arrives, the code expires or five minutes pass.
        s.telegramJob = s.viewModelScope.launch {
            // 5 * 60_000 is 300000 ms. With a 3 s delay before each check, this allows about 100
            // checks.
            val deadline = System.currentTimeMillis() + 5 * 60_000
            while (System.currentTimeMillis() < deadline) {
                delay(3_000)
                // A failed check becomes an empty status, so polling continues rather than
                // stopping.
                val (token, status) = try { check() } catch (e: Exception) { Pair(null, "") }
                if (!(token == null || token.isEmpty())) { tokenStore.clear(); tokenStore.saveAccessToken(token); loggedIn.value = true; s.setLoginMethod(AuthState.None); return@launch }
                if (status.equals("expired", ignoreCase = true)) break
            }
            tokenStore.clear(); s.setLoginMethod(AuthState.None); s.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.LoginExpired))
        }
    } catch (e: Exception) { s.setErrorMessage(e.message) } finally { codeSent.value = false }
}
