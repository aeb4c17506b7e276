/*
 * Renders the content of several login-screen buttons, chosen by an integer index, and exposes
 * each one as a ready-made composable lambda. Each label is given in Russian and English through
 * localized. Each field of the object calls the function with a fixed index, so callers pass a
 * button content slot without handling indices.
 */
package app.auth.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.localized
import theme.Palette

@Composable
fun RowScope.ButtonLambda(index: Int) {
    // Indices 0 to 4 map to fixed labels. Any other value, including negative ones, falls through
    // to the resend-code label, which is how index 5 in the object reaches it.
    when (index) {
        0 -> Text(localized("Отключить", "Turn off"), fontSize = 13.sp)
        1 -> Text(localized("Назад", "Back"), color = Palette.Muted)
        2 -> Text(localized("Отмена", "Cancel"))
        3 -> Text(localized("Забыли пароль?", "Forgot password?"), color = Palette.Muted)
        4 -> {
            // The key icon and a 6 dp gap come before the text in the same row.
            Icon(Icons.Filled.Key, contentDescription = null, modifier = Modifier.size(16.dp), tint = Palette.Primary); Spacer(Modifier.width(6.dp))
            Text(localized("Войти с ключом доступа", "Sign in with passkey"), color = Palette.Primary, fontSize = 13.sp)
        }
        else -> Text(localized("Отправить код ещё раз", "Resend code"), color = Palette.Muted)
    }
}

/** The labels above as button contents, by the names that AuthComposables gives them. */
object ButtonLambda {
    @JvmField val turnOffButton: @Composable RowScope.() -> Unit = { ButtonLambda(0) }
    @JvmField val backButton: @Composable RowScope.() -> Unit = { ButtonLambda(1) }
    @JvmField val cancelButton: @Composable RowScope.() -> Unit = { ButtonLambda(2) }
    @JvmField val forgotPasswordButton: @Composable RowScope.() -> Unit = { ButtonLambda(3) }
    @JvmField val passkeyButton: @Composable RowScope.() -> Unit = { ButtonLambda(4) }
    @JvmField val resendCodeButton: @Composable RowScope.() -> Unit = { ButtonLambda(5) }
}
