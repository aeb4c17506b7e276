/*
 * A click handler that passes a reply target's id to a selection callback. Both kinds do exactly
 * the same thing.
 */
package app.support;

import com.alvotix.android.data.model.SupportReplyTo;

import functions.ClickHandler;
import functions.ComposableFunction1;

import values.UnitValue;

public final class SupportReplyAction implements ClickHandler {

    public final int kind;

    public final ComposableFunction1 onSelect;

    public final SupportReplyTo replyTo;

    /**
     * Kind is the last constructor argument, even though it is the first field.
     */
    public SupportReplyAction(ComposableFunction1 composableFunction1, SupportReplyTo supportReplyTo, int i) {
        this.kind = i;
        this.onSelect = composableFunction1;
        this.replyTo = supportReplyTo;
    }

    @Override // functions.ClickHandler
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Whatever onSelect returns is ignored; the handler always returns the unit value.
                this.onSelect.invoke(this.replyTo.getId());
                return UnitValue.INSTANCE;
            default:
                this.onSelect.invoke(this.replyTo.getId());
                return UnitValue.INSTANCE;
        }
    }
}
