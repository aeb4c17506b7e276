package theme

import app.ui.theme.AppColors

/** The TV screens' colours: [AppColors] as packed values, as the compiled-form calls take them. */
object VpnColors {
    val Surface get() = AppColors.Surface.value.toLong()
    val SurfaceFocused get() = AppColors.SurfaceFocused.value.toLong()
    val Accent get() = AppColors.Accent.value.toLong()
    val Connected get() = AppColors.Connected.value.toLong()
    val Error get() = AppColors.Error.value.toLong()
    val Warning get() = AppColors.Warning.value.toLong()
    val Background get() = AppColors.Background.value.toLong()
    val TextPrimary get() = AppColors.TextPrimary.value.toLong()
    val TextSecondary get() = AppColors.TextSecondary.value.toLong()
}
