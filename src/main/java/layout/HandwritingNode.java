/*
 * Wraps one child in pointer-input and focus handling and reports a size smaller than the child by
 * two fixed paddings. Pointer events and cancellations are passed unchanged to the single
 * PointerInputNode built in the constructor. Focus events only refresh the focused flag. Measuring
 * rounds both paddings to pixels and shrinks the reported width and height by twice each padding.
 * The child is placed through a PlacementBlock that receives those padding values.
 */
package layout;

import placement.PlacementBlock;

import focus.FocusEventNode;
import focus.FocusState;

import pointer.PointerEvent;
import pointer.PointerEventPass;
import pointer.PointerInputNode;
import pointer.Defaults;

import measurement.Constraints;
import measurement.MeasureResult;
import measurement.MeasureScope;
import measurement.Placeable;

import node.LayoutAware;
import node.LayoutNode;
import node.MeasureNode;

import functions.ClickHandler;

import maps.EmptyMaps;

public final class HandwritingNode extends LayoutNode implements MeasureNode, LayoutAware, FocusEventNode {
    public ClickHandler callback;
    public final PointerInputNode delegate;
    /**
     * Mirrors the last FocusState seen by onFocusEvent and starts false until the first focus
     * event arrives.
     */
    public boolean focused;

    public HandwritingNode(ClickHandler clickHandler) {
        this.callback = clickHandler;
        PointerInputBlock pointerInputBlock = new PointerInputBlock(this, null);
        PointerEvent pointerEvent = Defaults.instance;
        // The pointer node's block receives this node, and the node is registered through
        // addDelegate before the field stores it.
        PointerInputNode pointerInputNode = new PointerInputNode(null, null, null, pointerInputBlock);
        addDelegate(pointerInputNode);
        this.delegate = pointerInputNode;
    }

    @Override
    public final void onCancelPointerInput() {
        this.delegate.onCancelPointerInput();
    }

    // The reported size leaves out the handwriting padding on each side of the child.
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Constraints constraints, long j) {
        int k = measureScope.roundToPx(androidx.compose.foundation.text.handwriting.a_2.a);
        int k2 = measureScope.roundToPx(androidx.compose.foundation.text.handwriting.a_2.b);
        // Each padding counts twice, once per side. With k = 4 and k2 = 6 pixels, a child measured
        // at 100 by 50 reports 88 wide (100 - 12) and 42 tall (50 - 8).
        int i = k * 2;
        int i2 = k2 * 2;
        Placeable placeable = constraints.measure(android.support.v4.media.session.a_2.M(i2, i, j));
        int i3 = placeable.height - i;
        int i4 = placeable.width - i2;
        return measureScope.layout(i4, i3, EmptyMaps.EMPTY, new PlacementBlock(placeable, k2, k, 2));
    }

    @Override
    public final void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pointerEventPass, long j) {
        this.delegate.onPointerEvent(pointerEvent, pointerEventPass, j);
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        this.focused = focusState.isFocused();
    }
}
