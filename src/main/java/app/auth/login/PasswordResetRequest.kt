/*
 * Posts the trimmed email to the password-reset endpoint. telegramOpened stays true for the length
 * of the request, and any exception message goes to setTelegramUrl.
 */
package app.auth.login

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun AuthViewModel.passwordResetRequest() {
    val s = this
    s.telegramOpened.value = true; s.setTelegramUrl(null)
    try {
        repository.request("POST", "auth/password-reset/request", buildJsonObject { put("email", s.emailInput.value.trim()) }, false)
        // cooldown is set only after the request returns without throwing.
        cooldown.value = 1
    } catch (e: Exception) { s.setTelegramUrl(e.message) }; s.telegramOpened.value = false
}
