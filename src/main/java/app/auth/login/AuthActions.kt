/*
 * Maps an integer kind to one click action on the auth screen. Each action reads and writes the
 * shared AuthViewModel state, and suspend work is launched in viewModelScope instead of running
 * inside the click callback. Callers build instances with a fixed kind, so these numbers must stay
 * in step with them.
 */
package app.auth.login

import androidx.lifecycle.viewModelScope
import app.i18n.AuthErrorMessages
import kotlinx.coroutines.launch

// Click handlers of the auth screen; kind selects the action.
class AuthActions(private val kind: Int, private val viewModel: AuthViewModel) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> viewModel.clearState()
      1 -> {
        // A blank email or password leads to the enter-email-and-password message. The
        // eight-character password check runs only once both fields are filled, and it is skipped
        // while isLoading() is true.
        if (viewModel.getEmail().isNotBlank() && viewModel.password.value.isNotBlank()) {
          if (viewModel.isLoading() || viewModel.password.value.length >= 8) {
            viewModel.viewModelScope.launch { emailSignIn(viewModel) }
            return
          }
          viewModel.setErrorMessage(AuthErrorMessages.text(AuthErrorMessages.PasswordMin8))
          return
        }
        viewModel.setErrorMessage(AuthErrorMessages.text(AuthErrorMessages.EnterEmailPassword))
      }
      2 -> {
        viewModel.telegramJob?.cancel()
        viewModel.tokenStore.clear()
        viewModel.setLoginMethod(LoginMethod.None)
      }
      // Nothing happens when the reset token field is blank.
      3 -> if (viewModel.resetToken.value.isNotBlank()) viewModel.viewModelScope.launch { viewModel.verifyCodeLogin() }
      4 -> viewModel.viewModelScope.launch { viewModel.resendCode() }
      5 -> {
        viewModel.submitting.value = false
        viewModel.resetToken.value = ""
        viewModel.setErrorMessage(null)
      }
      6 -> {
        viewModel.emailInput.value = viewModel.getEmail()
        viewModel.showDialog.value = true
      }
      7 -> {
        viewModel.loading.value = !viewModel.isLoading()
        viewModel.setErrorMessage(null)
      }
      // With cooldown 0 this sends a reset request for emailInput. Otherwise it submits the code
      // and new password, or stores the error text through setTelegramUrl, which AuthFormContent
      // shows below the fields.
      8 -> {
        if (viewModel.cooldown.value == 0) {
          if (viewModel.emailInput.value.isNotBlank()) viewModel.viewModelScope.launch { viewModel.passwordResetRequest() }
          return
        }
        val code = viewModel.codeInput.value
        if (code.isNotBlank() && viewModel.passwordInput.value.length >= 8) viewModel.viewModelScope.launch { emailLogin(viewModel) }
        else viewModel.setTelegramUrl(
          AuthErrorMessages.text(if (code.isBlank()) AuthErrorMessages.EnterCode else AuthErrorMessages.PasswordMin8),
        )
      }
      else -> viewModel.clearState()
    }
  }
}
