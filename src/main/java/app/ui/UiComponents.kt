@file:JvmName("UiComponentsKt")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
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
import java.util.Locale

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

/** A byte count with its unit: "512 B", "1.5 MB". */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1024 && unit < 4) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, listOf("B", "KB", "MB", "GB", "TB")[unit])
}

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

/** A card; tapping it runs [onClick], if given. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        shape = RoundedCornerShape(16.dp),
        color = AppColors.CardBackground,
    ) {
        Column(Modifier.padding(contentPadding), content = content)
    }
}

/** The main action of a card or screen. */
@Composable
fun Tagline(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick, modifier, colors = ButtonDefaults.buttonColors(AppColors.Accent, AppColors.OnAccent)) { Text(text) }
}
