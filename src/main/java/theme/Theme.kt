@file:JvmName("ThemeKt")

package theme

import app.ui.theme.AppColors

typealias AppColors = app.ui.theme.AppColors

object Palette {
    val Primary get() = AppColors.Accent
    val Muted get() = AppColors.TextMuted
}

val DestructiveColor get() = AppColors.Error
val BodyTextColor get() = AppColors.TextSecondary
val ErrorTextColor get() = AppColors.Error
val ProgressColor get() = AppColors.Accent
val ProgressTrackColor get() = AppColors.CardBorder
val StatusTextColor get() = AppColors.TextMuted
val VersionTextColor get() = AppColors.TextPrimary
