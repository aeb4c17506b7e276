package app.auth.login

import strings.AuthErrorMessages

suspend fun AuthViewModel.verifyCodeLogin() {
    val s = this
        codeSent.value = true; s.errorMessage = null
        try {
            // Only the entered code is trimmed, not the username.
            val response = repository.verifyEmail(s.username.value, s.resetToken.value.trim())
            if (handleAuthResponse(response)) { submitting.value = false } else { s.errorMessage = AuthErrorMessages.message(AuthErrorMessages.WrongCode) }
        } catch (e: Exception) { s.errorMessage = e.message ?: AuthErrorMessages.message(AuthErrorMessages.WrongCode) } finally { codeSent.value = false }
}
