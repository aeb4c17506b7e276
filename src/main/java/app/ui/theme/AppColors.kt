package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours (a dark theme); other packages' colour names point here. */
object AppColors {
    val Background = Color(0xFF0E1116)
    val Surface = Color(0xFF1A1E25)
    val SurfaceFocused = Color(0xFF262C36)
    val CardBorder = Color(0xFF2C313B)
    val TextPrimary = Color(0xFFF2F3F5)
    val TextSecondary = Color(0xFFA9AEB8)
    val TextMuted = Color(0xFF7C828C)
    val TextTertiary get() = TextMuted
    val Accent = Color(0xFF4C8DFF)
    val Connected = Color(0xFF12C489)
    val Warning = Color(0xFFE8992C)
    val Error = Color(0xFFD9344F)

    val Primary get() = Accent
    val CardBackground get() = Surface
    val divider get() = CardBorder
    val noticeText get() = Warning
    // Packed, as the bottom bar compares them with the unspecified colour
    val selectedIcon: Long get() = Accent.value.toLong()
    val mutedText: Long get() = TextMuted.value.toLong()
    val OnAccent get() = TextPrimary
    val Highlight get() = Warning
    val Text get() = TextPrimary
    val Subtle get() = TextSecondary
    val Hint get() = TextMuted
    @get:JvmName("textPrimaryAlias") val textPrimary get() = TextPrimary
    val connectedBackground get() = Connected.copy(alpha = 0.16f)
    val connectedText get() = Connected
    val primaryText get() = TextPrimary
    val secondaryText get() = TextSecondary
    @get:JvmName("textSecondaryAlias") val textSecondary get() = TextSecondary
    @get:JvmName("accentAlias") val accent get() = Accent
    val active get() = Connected
    val expired get() = Error
    val track get() = CardBorder
}

object ThemeColors {
    val Accent get() = AppColors.Accent
    val textSecondary get() = AppColors.TextSecondary
    val textMuted get() = AppColors.TextMuted
}

// The TV list rows' names for the same colours.
val cardColor get() = AppColors.Surface
val cardFocusedColor get() = AppColors.SurfaceFocused
val focusColor get() = AppColors.Accent
val primaryTextColor get() = AppColors.TextPrimary
val secondaryTextColor get() = AppColors.TextSecondary
