@file:JvmName("UiComponentsKt")

package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** Whether the screens show English (else Russian); the roots provide it from the language setting. */
val isEnglishLocal = staticCompositionLocalOf { true }

/** [ru] or [en], by the language the screens show. */
@Composable
fun localized(ru: String, en: String): String = if (isEnglishLocal.current) en else ru

/** [localized] as the app's Java calls it. */
@OptIn(InternalComposeApi::class)
fun localized(ru: String, en: String, composer: Composer): String = if (composer.consume(isEnglishLocal)) en else ru

/**
 * Runs [content] in [composer]'s composition and returns its result: how the joins and the app's plain functions
 * call a composable in the compiled form that the decompiled code uses.
 */
@Suppress("UNCHECKED_CAST")
fun <R> composed(composer: Composer, content: @Composable () -> R): R = (content as (Composer, Int) -> R)(composer, 0)

/** A small upper-case heading above a section. */
@Composable
fun UpperCaseLabel(text: String, modifier: Modifier? = null) {
    Text(
        text.uppercase(),
        modifier = (modifier ?: Modifier).padding(start = 4.dp, top = 16.dp, bottom = 6.dp),
        color = AppColors.TextMuted,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
