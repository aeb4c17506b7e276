// Join: shrunk androidx.compose.material3 composables of this package, called in compiled form by the decompiled
// screens, pointed at the real library composables. A default-mask bit set means "use the default" for that
// parameter; colours arrive boxed or as their packed Long.
package G

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Typography
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.ui.composed

private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

/**
 * A composable lambda of the library (a ComposableLambda, which is a Function2 first) as the function type a
 * composable takes: a Kotlin cast to that type would check its arity and fail.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

private fun color(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

private fun textUnit(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    // The decompiled calls pass 0L where they give none.
    else -> TextUnit.Unspecified
}

object u1_2 {
    /** Text(text, modifier, color, fontSize, …, style) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic @JvmName("b") fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composed(composer) {
        Text(
            text,
            if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
            if (mask.isDefault(2)) Color.Unspecified else color(color),
            if (mask.isDefault(3)) TextUnit.Unspecified else textUnit(fontSize),
            if (mask.isDefault(4)) null else fontStyle,
            if (mask.isDefault(5)) null else fontWeight,
            if (mask.isDefault(6)) null else fontFamily,
            if (mask.isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing),
            if (mask.isDefault(8)) null else textDecoration,
            if (mask.isDefault(9)) null else textAlign,
            if (mask.isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight),
            when {
                mask.isDefault(11) -> TextOverflow.Clip
                overflow == 2 -> TextOverflow.Ellipsis
                overflow == 3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            if (mask.isDefault(12)) true else softWrap,
            if (mask.isDefault(13)) Int.MAX_VALUE else maxLines,
            if (mask.isDefault(14)) 1 else minLines,
            if (mask.isDefault(15)) null else onTextLayout,
            if (mask.isDefault(16) || style == null) LocalTextStyle.current else style,
        )
    }
}

typealias A1_2 = Typography

/** Typography.headlineSmall */
val Typography.f: TextStyle get() = headlineSmall

object S0_2 {
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(strokeWidth: Float, strokeCap: Int, changed: Int, mask: Int, color: Any?, trackColor: Any?, composer: Composer, modifier: Modifier?) =
        composed(composer) {
            CircularProgressIndicator(
                modifier = if (mask.isDefault(0)) Modifier else modifier ?: Modifier,
                color = if (mask.isDefault(1)) ProgressIndicatorDefaults.circularColor else color(color),
                strokeWidth = if (mask.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (mask.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
            )
        }
}

object Z_2 {
    /** Icon(imageVector, contentDescription, modifier, tint) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic @JvmName("a") fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, mask: Int) =
        composed(composer) {
            Icon(icon, contentDescription, if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
                if (mask.isDefault(3)) LocalContentColor.current else color(tint))
        }
}

object X0_2 {
    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        onDismissRequest: () -> Any?, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Any?, iconContentColor: Any?, titleContentColor: Any?, textContentColor: Any?,
        tonalElevation: Float, properties: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composed(composer) {
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = unchecked(confirmButton),
            modifier = if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
            dismissButton = dismissButton?.let { unchecked<@Composable () -> Unit>(it) },
            icon = icon?.let { unchecked<@Composable () -> Unit>(it) },
            title = title?.let { unchecked<@Composable () -> Unit>(it) },
            text = text?.let { unchecked<@Composable () -> Unit>(it) },
        )
    }

    /** TextButton(onClick, modifier, enabled, …, content) */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun f(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composed(composer) {
        TextButton(
            onClick = { onClick() },
            modifier = if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
            enabled = mask.isDefault(2) || enabled,
            content = unchecked<@Composable RowScope.() -> Unit>(content),
        )
    }
}
