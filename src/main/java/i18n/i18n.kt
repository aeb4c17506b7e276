package i18n

import androidx.compose.runtime.Composable

@Composable
fun localized(ru: String, en: String): String = app.ui.localized(ru, en)
