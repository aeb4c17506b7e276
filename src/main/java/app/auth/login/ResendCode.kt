/*
 * Asks the server to resend the login code to the stored username and reports failures through
 * setErrorMessage.
 */
package app.auth.login

import app.i18n.AuthErrorMessages
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun AuthViewModel.resendCode() {
    val s = this
    // A failed resend shows its error; a cancellation passes on.
    try { repository.request("POST", "auth/resend-code", buildJsonObject { put("email", s.username.value) }, false) }
    catch (e: CancellationException) { throw e }
    catch (e: Exception) { setErrorMessage(e.message ?: AuthErrorMessages.message(AuthErrorMessages.NoLoginCode)) }
}
