/*
 * Writes each text field edit into the AuthViewModel state value chosen by kind.
 */
package app.auth.login

// Text field change handlers; kind selects the field.
class AuthFieldUpdater(private val kind: Int, private val viewModel: AuthViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    when (kind) {
      0 -> viewModel.email.value = value
      1 -> viewModel.password.value = value
      // Keeps only the first eight characters, so pasting ten characters stores eight.
      2 -> viewModel.resetToken.value = value.take(8)
      3 -> viewModel.emailInput.value = value
      4 -> viewModel.codeInput.value = value
      else -> viewModel.passwordInput.value = value
    }
  }
}
