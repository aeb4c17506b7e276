/*
 * Gives screens colours named by role, and a dark Material 3 theme built from AppColors. Each role
 * is a getter that reads AppColors on every access. Several roles share one colour, so recolouring
 * one role means pointing its getter elsewhere, not editing AppColors.
 */
@file:JvmName("ThemeKt")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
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

/** The app's dark Material theme in [AppColors]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Scheme slots not set here keep the defaults of darkColorScheme.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppColors.Accent,
            background = AppColors.Background,
            surface = AppColors.Surface,
            onBackground = AppColors.TextPrimary,
            onSurface = AppColors.TextPrimary,
            error = AppColors.Error,
        ),
        content = content,
    )
}
