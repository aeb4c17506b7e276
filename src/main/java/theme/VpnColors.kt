package theme

import c0.a
import app.ui.theme.AppColors

/** The TV screens' colours: [AppColors] as packed values, as the compiled-form calls take them. */
object VpnColors {
    val Surface get() = AppColors.Surface.a
    val SurfaceFocused get() = AppColors.SurfaceFocused.a
    val Accent get() = AppColors.Accent.a
    val Connected get() = AppColors.Connected.a
    val Error get() = AppColors.Error.a
    val Warning get() = AppColors.Warning.a
    val Background get() = AppColors.Background.a
    val TextPrimary get() = AppColors.TextPrimary.a
    val TextSecondary get() = AppColors.TextSecondary.a
}
