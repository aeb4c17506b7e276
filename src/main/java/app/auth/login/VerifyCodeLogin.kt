/*
 * Verifies the code entered in resetToken for the stored username. A false result from
 * handleAuthResponse, or an exception with a null message, shows the WrongCode text.
 */
package app.auth.login

import app.i18n.AuthErrorMessages

suspend fun AuthViewModel.verifyCodeLogin() {
    val s = this
        codeSent.value = true; s.setErrorMessage(null)
        try {
            val response = repository.verifyEmail(s.username.value, s.resetToken.value.trim())
            if (handleAuthResponse(response)) { submitting.value = false } else { s.setErrorMessage(AuthErrorMessages.message(AuthErrorMessages.WrongCode)) }
        } catch (e: Exception) { s.setErrorMessage(e.message ?: AuthErrorMessages.message(AuthErrorMessages.WrongCode)) } finally { codeSent.value = false }
}
