/*
 * Builds the parts of the password-reset dialog by kind: the confirm button, the dismiss button
 * and the form body. The body reads cooldown to choose its fields, so the dialog first asks for an
 * email and later, with a nonzero cooldown, for a code and a new password. Confirm runs
 * AuthActions kind 8, which branches on the same cooldown value.
 */
package app.auth.login

import app.ui.asComposable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class AuthFormContent(private val kind: Int, private val viewModel: AuthViewModel) {
  @Composable
  operator fun invoke() {
    when (kind) {
      // Disabled while telegramOpened is true.
      0 -> TextButton(onClick = AuthActions(8, viewModel), enabled = !viewModel.telegramOpened.value) {
        AuthButtonContent(2, viewModel)()
      }
      // Kind 9 has no branch of its own in AuthActions, so it reaches the else case and clears the
      // state.
      1 -> TextButton(onClick = AuthActions(9, viewModel), content = AuthComposables.dismissLabelLambda.asComposable())
      else -> Column(modifier = Modifier) {
        if (viewModel.cooldown.value == 0) {
          OutlinedTextField(
            value = viewModel.emailInput.value,
            onValueChange = AuthFieldUpdater(3, viewModel),
            modifier = Modifier.fillMaxWidth(),
            label = AuthComposables.emailLabelLambda.asComposable(),
            singleLine = true,
          )
        } else {
          OutlinedTextField(
            value = viewModel.codeInput.value,
            onValueChange = AuthFieldUpdater(4, viewModel),
            modifier = Modifier.fillMaxWidth(),
            label = AuthComposables.emailCodeTitleLambda.asComposable(),
            singleLine = true,
          )
          Spacer(Modifier.height(8.dp))
          OutlinedTextField(
            value = viewModel.passwordInput.value,
            onValueChange = AuthFieldUpdater(5, viewModel),
            modifier = Modifier.fillMaxWidth(),
            visualTransformation = PasswordVisualTransformation(),
            label = AuthComposables.newPasswordLabelLambda.asComposable(),
            singleLine = true,
          )
        }
        // Shows the message that AuthActions kind 8 stores with setTelegramUrl, such as the
        // enter-code hint. A null value shows nothing.
        viewModel.telegramUrl.value?.let {
          Text(
            it,
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors.secondaryText,
            fontSize = 13.sp,
          )
        }
      }
    }
  }
}
