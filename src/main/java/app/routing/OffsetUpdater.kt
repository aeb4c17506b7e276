/*
 * Placement callback: aligns the content's width and height against offset using the node's
 * BiasAlignment, always left-to-right, then places contentPlaceable at the result.
 */
package app.routing

import layout.InteractionSource
import layout.Placeable
import modifier.BiasAlignment
import unit.LayoutDirection
import util.IntSizePacker

class OffsetUpdater(
    val placeable: LayoutNode,
    val contentPlaceable: Placeable,
    val offset: Long
) : (InteractionSource) -> Unit {
    override fun invoke(placeable: InteractionSource) {
        val bias: BiasAlignment = this.placeable.alignment
        val content = this.contentPlaceable
        val lowered = bias.align(
            IntSizePacker.lower(content.width, content.height),
            this.offset,
            LayoutDirection.Ltr
        )
        // Here placeable is the invoke parameter, the InteractionSource, which shadows the
        // LayoutNode property of the same name.
        InteractionSource.place(placeable, this.contentPlaceable, lowered)
    }
}
