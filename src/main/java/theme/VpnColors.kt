package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** The TV screens' colours: [AppColors] as packed values, as the compiled-form calls take them. */
object VpnColors {
    val Surface get() = AppColors.Surface.packed
    val SurfaceFocused get() = AppColors.SurfaceFocused.packed
    val Accent get() = AppColors.Accent.packed
    val Connected get() = AppColors.Connected.packed
    val Error get() = AppColors.Error.packed
    val Warning get() = AppColors.Warning.packed
    val Background get() = AppColors.Background.packed
    val TextPrimary get() = AppColors.TextPrimary.packed
    val TextSecondary get() = AppColors.TextSecondary.packed

    private val Color.packed: Long get() = value.toLong()
}
