package app.home

import androidx.compose.ui.unit.Dp

data class HomeMetrics(
    val compact: Boolean,
    val scroll: Boolean,
    val button: Dp,
    val top: Dp,
    val logo: Dp,
    val beforeButton: Dp,
    val afterButton: Dp,
    val beforeCard: Dp,
    val bottom: Dp,
    val icon: Dp,
) {
    /**
     * Plain Float values with no unit attached, so any use alongside Dp values needs an explicit
     * conversion.
     */
    companion object {
        val WideLayoutWidth: Float = 680f
        val MediumLayoutWidth: Float = 460f
        val SmallCardHeight: Float = 232f
        val IconSize: Float = 132f
        val MaxListHeight: Float = 330f
        val ButtonHeight: Float = 150f
    }
}
