@file:JvmName("UiComponentsKt")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import java.util.Locale
import androidx.compose.ui.Alignment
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
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import flags.CountryFlag
import androidx.compose.material.icons.filled.Public

/** Whether the screens show English (else Russian); the roots provide it from the language setting. */
val isEnglishLocal = staticCompositionLocalOf { true }

/** [localized] */
@Composable
fun t(ru: String, en: String): String = localized(ru, en)

/** Whether prices show in US dollars (else roubles): outside Russia by default. */
val LocalPreferUsd = staticCompositionLocalOf { Locale.getDefault().country != "RU" }

/** [isEnglishLocal] */
val IsEnglishLocal get() = isEnglishLocal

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

/** [util.formatDuration] */
fun formatDuration(seconds: Long): String = util.formatDuration(seconds)

/**
 * A composable lambda of the library (as Java and the compiled-form calls hand them over) as the composable function
 * type a Kotlin parameter takes; a ComposableLambda is a function of every composable arity, which a Kotlin cast
 * can't express.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asComposable(): T = this as T

/** Runs a coroutine body of the compiled form (a suspend lambda object, or a class that implements one) here. */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.launched(body: Function2<*, *, *>) {
    suspendCoroutineUninterceptedOrReturn<Any?> { (body as Function2<Any?, Any?, Any?>)(this, it) }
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

/** The app's main button: [text] on the accent colour. */
@Composable
fun Button(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    androidx.compose.material3.Button(
        onClick, modifier, enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.TextPrimary),
    ) { Text(text, fontWeight = FontWeight.SemiBold) }
}

/** One option of a list that picks one: a radio mark, the country's flag ([flag], a country code) and [label]. */
@Composable
fun SegmentedChoice(label: String, flag: String?, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, onClick, colors = RadioButtonDefaults.colors(selectedColor = AppColors.Accent))
        if (flag != null) {
            CountryFlag(flag, null, 24, currentComposer, 0)
            Spacer(Modifier.width(10.dp))
        }
        Text(label, color = AppColors.TextPrimary)
    }
}

/** A screen's title. */
@Composable
fun ScreenTitle(text: String) {
    Text(text, Modifier.padding(top = 20.dp, bottom = 4.dp), color = AppColors.TextPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
}

/** A rounded card holding one section of a screen. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(12.dp), content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.Surface).border(1.dp, AppColors.CardBorder, RoundedCornerShape(16.dp))
            .padding(contentPadding),
        content = content,
    )
}

/** A line of primary text in the given weight. */
@Composable
fun StyledText(text: String, fontWeight: FontWeight? = null) = Text(text, color = AppColors.TextPrimary, fontWeight = fontWeight)

/** A latency's colour ([components.pingColor]). */
fun signalColor(ms: Int?) = components.pingColor(ms)

/** A tappable card with a border; the border takes the accent colour while [selected]. */
@Composable
fun BorderedCard(
    modifier: Modifier = Modifier, onClick: () -> Unit, selected: Boolean = false, padding: PaddingValues = PaddingValues(12.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier.clip(shape).background(AppColors.Surface).border(1.dp, if (selected) AppColors.Accent else AppColors.CardBorder, shape)
            .clickable(onClick = onClick).padding(padding),
        content = content,
    )
}

/** A screen's main action; while [loading] it shows a spinner and takes no taps. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, loading: Boolean = false) {
    androidx.compose.material3.Button(
        onClick, modifier.height(52.dp), !loading,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.OnAccent),
    ) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), color = AppColors.OnAccent, strokeWidth = 2.dp)
        else Text(text, fontWeight = FontWeight.SemiBold)
    }
}

/** A second action, outlined, with an optional leading [icon]. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: (@Composable () -> Unit)? = null) {
    OutlinedButton(onClick, modifier.height(52.dp), enabled, shape = RoundedCornerShape(16.dp)) {
        if (icon != null) {
            icon()
            Spacer(Modifier.width(10.dp))
        }
        Text(text, color = AppColors.TextPrimary)
    }
}

/** A card; tapping it runs [onClick], if given. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    androidx.compose.material3.Surface(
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
    androidx.compose.material3.Button(onClick, modifier, colors = ButtonDefaults.buttonColors(AppColors.Accent, AppColors.OnAccent)) { Text(text) }
}

/** A latency's colour ([components.pingColor]). */
fun pingColor(ms: Int?) = components.pingColor(ms)

/** A location's flag ([components.ServerFlag]); an automatic location shows the country it picked ([viaCountry]). */
@Composable
fun ServerSignal(item: com.alvotix.android.core.subscription.ServerItem?, size: androidx.compose.ui.unit.Dp, viaCountry: String?) {
    val code = viaCountry ?: item?.countryCode
    if (code != null) CountryFlag(code, null, size.value.toInt(), currentComposer, 0)
    else androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Public, null, Modifier.size(size), tint = AppColors.TextSecondary)
}
