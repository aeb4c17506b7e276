/*
 * Renders button labels and button rows for the auth screen by kind. The texts are chosen from
 * isLoading() and cooldown, and clicks go to AuthActions kinds 6 and 7.
 */
package app.auth.login

import app.ui.asComposable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.localization.SectionTexts
import app.theme.AppColors

class AuthButtonContent(private val kind: Int, private val viewModel: AuthViewModel) {
  @Composable
  operator fun invoke(row: Any? = null) {
    when (kind) {
      0 -> Text(
        if (viewModel.isLoading()) SectionTexts.localized("Нет аккаунта? Создать", "No account? Create")
        else SectionTexts.localized("Уже есть аккаунт? Войти", "Have an account? Sign in"),
        color = AppColors.primaryText,
      )
      1 -> {
        if (viewModel.isLoading()) {
          // Shown only while isLoading() is true. Its action copies the typed email into
          // emailInput and opens the dialog.
          TextButton(onClick = AuthActions(6, viewModel), content = AuthComposables.forgotPasswordLabelLambda.asComposable())
        }
        TextButton(onClick = AuthActions(7, viewModel)) { AuthButtonContent(0, viewModel)() }
      }
      else -> Text(
        SectionTexts.localized(
          if (viewModel.cooldown.value == 0) "Отправить" else "Сохранить",
          if (viewModel.cooldown.value == 0) "Send" else "Save",
        ),
      )
    }
  }
}
