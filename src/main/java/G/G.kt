// Join: shrunk androidx.compose.material3 composables of this package, called in compiled form by the decompiled
// screens, pointed at the real library composables. A default-mask bit set means "use the default" for that
// parameter; colours arrive boxed or as their packed Long.
package G

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ProgressIndicatorDefaults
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
import app.ui.asComposable
import app.ui.composed

/**
 * Tests one mask bit: bit n is set when 1 shl n is present in the mask. For example, mask 6
 * (binary 110) reports bits 1 and 2 as defaults and bit 0 as given. Infix `and` binds tighter than
 * `!=`, so the mask is narrowed to that bit before it is compared with 0.
 */
private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

/**
 * A boxed Color is used as it is. A Long holds packed colour bits and is reinterpreted as the
 * ULong that Color wraps. Null or any other type becomes Color.Unspecified.
 */
private fun color(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/**
 * Only a value that is already a boxed TextUnit is kept. Null, a Long or anything else becomes
 * TextUnit.Unspecified, so the inherited size or spacing applies.
 */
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
        // Mask bits follow the parameter order with text as bit 0, so bit 1 is modifier, bit 2 is
        // color and bit 16 is style. Text has no bit and is always passed. A set bit replaces the
        // argument with the library default: bit 13 set gives maxLines Int.MAX_VALUE whatever
        // maxLines holds. A null style also falls back to LocalTextStyle.current.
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
                // The default bit is checked first, so it wins over the passed code: bit 11 set
                // with overflow 2 still gives Clip.
                mask.isDefault(11) -> TextOverflow.Clip
                // Without the default bit, code 2 selects Ellipsis and code 3 selects Visible. Any
                // other code, including 0 and 1, gives Clip.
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

object S0_2 {
    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(strokeWidth: Float, strokeCap: Int, changed: Int, mask: Int, color: Any?, trackColor: Any?, composer: Composer, modifier: Modifier?) =
        composed(composer) {
            // Bits 0 to 3 cover modifier, color, strokeWidth and trackColor in that order. A given
            // strokeWidth is a plain Float read as dp, so 4f gives 4.dp. A colour without its bit
            // goes through color(), so null becomes Unspecified rather than the library colour.
            CircularProgressIndicator(
                modifier = if (mask.isDefault(0)) Modifier else modifier ?: Modifier,
                color = if (mask.isDefault(1)) ProgressIndicatorDefaults.circularColor else color(color),
                strokeWidth = if (mask.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (mask.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
            )
        }
}

object m1_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier?, shape: Any?, color: Any?, contentColor: Any?, tonalElevation: Float, shadowElevation: Float, border: Any?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composed(composer) {
        // The container colour is resolved before the Surface call because the default content
        // colour (bit 3) is derived from it. contentColorFor works from whichever colour was
        // chosen, either the theme surface (bit 2 set) or the passed one.
        val surfaceColor = if (mask.isDefault(2)) MaterialTheme.colorScheme.surface else color(color)
        // Bits 0, 2 and 3 stand for modifier, color and contentColor. Content is passed through
        // asComposable as the no-argument composable slot.
        Surface(
            modifier = if (mask.isDefault(0)) Modifier else modifier ?: Modifier,
            color = surfaceColor,
            contentColor = if (mask.isDefault(3)) contentColorFor(surfaceColor) else color(contentColor),
            content = content.asComposable<@Composable () -> Unit>(),
        )
    }
}

/**
 * G_2 is a second name for ColorScheme; both denote the same type.
 */
typealias G_2 = ColorScheme

/** The scheme's cached default navigation bar item colours */
var ColorScheme.P: NavigationBarItemColors?
    get() = Material3Internals.navigationBarItemColors(this)
    set(value) = Material3Internals.setNavigationBarItemColors(this, value)

/** NavigationBarItemColors(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText), packed */
fun l0_2(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long) = NavigationBarItemColors(
    Color(a.toULong()), Color(b.toULong()), Color(c.toULong()), Color(d.toULong()), Color(e.toULong()), Color(f.toULong()), Color(g.toULong()),
)

// NavigationBarItemColors' colours, packed
val NavigationBarItemColors.a get() = selectedIconColor.value.toLong()
/**
 * Each getter returns a colour's ULong bits reinterpreted as a Long, the reverse of l0_2's
 * Color(x.toULong()). Both conversions keep all 64 bits, so passing a to g back to l0_2 in order
 * rebuilds equal colours.
 */
val NavigationBarItemColors.b get() = selectedTextColor.value.toLong()
val NavigationBarItemColors.c get() = selectedIndicatorColor.value.toLong()
val NavigationBarItemColors.d get() = unselectedIconColor.value.toLong()
val NavigationBarItemColors.e get() = unselectedTextColor.value.toLong()
val NavigationBarItemColors.f get() = disabledIconColor.value.toLong()
val NavigationBarItemColors.g get() = disabledTextColor.value.toLong()

object v0_2 {
    /**
     * RowScope.NavigationBarItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors), called in
     * compiled form; the call passes no default mask, and its zero values (null, false) stand for the defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        scope: RowScope, selected: Boolean, onClick: () -> Unit, icon: Any, modifier: Modifier?, enabled: Boolean, label: Any?,
        alwaysShowLabel: Boolean, colors: NavigationBarItemColors?, interactionSource: Any?, composer: Composer, changed: Int,
    ) = composed(composer) {
        // with(scope) supplies the RowScope receiver that NavigationBarItem is declared on.
        with(scope) {
            // With no mask, null marks a default. A null modifier becomes Modifier, a null label
            // leaves out the label slot, and null colors becomes
            // NavigationBarItemDefaults.colors().
            NavigationBarItem(
                selected, onClick, icon.asComposable(), modifier ?: Modifier,
                label = label?.let { it.asComposable<@Composable () -> Unit>() },
                colors = colors ?: NavigationBarItemDefaults.colors(),
            )
        }
    }
}

object G0_2 {
    /**
     * OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon,
     * trailingIcon, …, singleLine, maxLines, minLines, …, shape), called in compiled form with its default mask.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: Any?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: Any?, shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int,
        changed2: Int, mask: Int,
    ) = composed(composer) {
        // Builds one optional slot. It returns null, meaning an absent slot, when the slot's bit
        // is set or its content is null. Otherwise it takes the object as a no-argument
        // composable. For example, bit 7 set drops the placeholder even if one was passed.
        fun slot(bit: Int, content: Any?) = if (mask.isDefault(bit) || content == null) null else content.asComposable<@Composable () -> Unit>()
        // Bits count from value as 0: modifier is bit 2, enabled 3, readOnly 4 and shape 21. Bit 3
        // set forces enabled true; bits 4, 13 and 17 force readOnly, isError and singleLine false.
        // maxLines falls back, also when the value is 0 or below, to 1 for a single-line field,
        // else Int.MAX_VALUE. For example, bit 18 set, bit 17 clear and singleLine true give 1. A
        // shape that is present must be a Shape, or the cast throws.
        OutlinedTextField(
            value, onValueChange,
            modifier = if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
            enabled = mask.isDefault(3) || enabled,
            readOnly = !mask.isDefault(4) && readOnly,
            label = slot(6, label), placeholder = slot(7, placeholder), leadingIcon = slot(8, leadingIcon), trailingIcon = slot(9, trailingIcon),
            isError = !mask.isDefault(13) && isError,
            singleLine = !mask.isDefault(17) && singleLine,
            maxLines = if (mask.isDefault(18) || maxLines <= 0) (if (!mask.isDefault(17) && singleLine) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (mask.isDefault(19) || minLines <= 0) 1 else minLines,
            shape = if (mask.isDefault(21) || shape == null) OutlinedTextFieldDefaults.shape else shape as Shape,
        )
    }
}

object r_2 {
    /** DropdownMenuItem(text, onClick, …, leadingIcon), called in compiled form (no default mask). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        onClick: () -> Unit, modifier: Modifier?, text: Any, leadingIcon: Any?, enabled: Boolean, trailingIcon: Any?, colors: Any?,
        contentPadding: Any?, composer: Composer, changed: Int,
    ) = composed(composer) {
        // Text is required and always wrapped as the item's label. A null modifier becomes
        // Modifier, and a null leadingIcon leaves out the icon. With no mask here, null is the
        // only sign of a default.
        DropdownMenuItem(text.asComposable(), onClick, modifier ?: Modifier, leadingIcon = leadingIcon?.let { it.asComposable<@Composable () -> Unit>() })
    }
}

/**
 * a is read once, when the object is loaded. c turns a token position into a packed colour through
 * Material3Internals.fromToken. n must run inside a composition because it reads
 * MaterialTheme.colorScheme.
 */
object I_2 {
    /** LocalColorScheme */
    @JvmField val a = Material3Internals.localColorScheme()

    /** The packed colour of the colour role with token position [token] in [scheme] */
    @JvmStatic fun c(scheme: ColorScheme, token: Int): Long = Material3Internals.fromToken(scheme, token)

    /** MaterialTheme.colorScheme.background, packed */
    @JvmStatic fun n(composer: Composer): Long = composed(composer) { MaterialTheme.colorScheme.background.value.toLong() }
}

object Z_2 {
    /** Icon(imageVector, contentDescription, modifier, tint) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic @JvmName("a") fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, mask: Int) =
        composed(composer) {
            // Bit 2 selects the default modifier and bit 3 the default tint,
            // LocalContentColor.current. A null tint without bit 3 becomes Color.Unspecified
            // instead. contentDescription is passed as it is and may be null.
            Icon(icon, contentDescription, if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
                if (mask.isDefault(3)) LocalContentColor.current else color(tint))
        }
}

/**
 * The divider, icon button, dialog and text button each resolve their own defaults, with no state
 * shared between them.
 */
object X0_2 {
    /** HorizontalDivider(modifier, thickness, color), called in compiled form (thickness 0: a hairline). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int) =
        composed(composer) { HorizontalDivider(modifier ?: Modifier, thickness.dp, color(color)) }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content), called in compiled form. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun d(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
                     composer: Composer, changed: Int, mask: Int) = composed(composer) {
        // Bit 1 stands for modifier and bit 2 for enabled, which is forced true when that bit is
        // set.
        IconButton(onClick, if (mask.isDefault(1)) Modifier else modifier ?: Modifier, mask.isDefault(2) || enabled, content = content.asComposable())
    }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        onDismissRequest: () -> Any?, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Any?, iconContentColor: Any?, titleContentColor: Any?, textContentColor: Any?,
        tonalElevation: Float, properties: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composed(composer) {
        // onDismissRequest returns Any?, so it is wrapped in a Unit lambda that drops the result.
        // confirmButton is required, and bit 2 stands for modifier. dismissButton, icon, title and
        // text are each left out when null.
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = confirmButton.asComposable(),
            modifier = if (mask.isDefault(2)) Modifier else modifier ?: Modifier,
            dismissButton = dismissButton?.let { it.asComposable<@Composable () -> Unit>() },
            icon = icon?.let { it.asComposable<@Composable () -> Unit>() },
            title = title?.let { it.asComposable<@Composable () -> Unit>() },
            text = text?.let { it.asComposable<@Composable () -> Unit>() },
        )
    }

    /** TextButton(onClick, modifier, enabled, …, content) */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun f(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, mask: Int,
    ) = composed(composer) {
        // onClick's result is dropped by the wrapping lambda. Bits 1 and 2 stand for modifier and
        // enabled, and enabled is forced true when its bit is set. Content is cast to a RowScope
        // receiver lambda, the form TextButton expects for its content.
        TextButton(
            onClick = { onClick() },
            modifier = if (mask.isDefault(1)) Modifier else modifier ?: Modifier,
            enabled = mask.isDefault(2) || enabled,
            content = content.asComposable<@Composable RowScope.() -> Unit>(),
        )
    }
}
