package app.auth.login

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun AuthViewModel.resendCode() {
    val s = this
    // runCatching swallows any failure, so a failed resend shows nothing and never throws.
    runCatching { repository.request("POST", "auth/resend-code", buildJsonObject { put("email", s.username.value) }, false) }
}
