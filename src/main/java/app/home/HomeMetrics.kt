package app.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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
    // The home screen's names for the gaps and the button
    val headerGap get() = beforeButton
    val buttonSize get() = button
    val buttonGap get() = afterButton
    val statusGap get() = beforeCard

    companion object {
        // The home screen's names for these sizes, in dp
        val RoomyHeight get() = WideLayoutWidth.dp
        val CompactHeight get() = MediumLayoutWidth.dp
        val ButtonSize get() = SmallCardHeight.dp
        val ReservedHeight get() = MaxListHeight.dp
        val MinButtonSize get() = IconSize.dp
        val FontScaleExtra get() = ButtonHeight.dp

        val WideLayoutWidth: Float = 680f
        val MediumLayoutWidth: Float = 460f
        val SmallCardHeight: Float = 232f
        val IconSize: Float = 132f
        val MaxListHeight: Float = 330f
        val ButtonHeight: Float = 150f
    }
}
