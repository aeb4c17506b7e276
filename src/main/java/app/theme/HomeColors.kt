// The home card's colour names, pointed at app.ui.theme.AppColors.
package app.theme

import app.ui.theme.AppColors as Colors

val AppBackground get() = Colors.Background
val AppError get() = Colors.Error
val AppText get() = Colors.TextPrimary
val AppWarning get() = Colors.Warning
val AppWarm get() = Colors.SurfaceFocused
val warm get() = Colors.Warning
