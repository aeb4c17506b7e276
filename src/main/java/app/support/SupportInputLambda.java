/*
 * Holds the full argument list of renderComposer: the current text, the value-change callback, a
 * flag, three click handlers and the changed mask. It exists so that renderComposer can be run
 * again with a new composition context. Each invoke repeats the call with the stored values and
 * holds no state beyond them.
 */
package app.support;

import composition.ComposeContext;
import composition.ComposeFlags;

import functions.ClickHandler;
import functions.ComposableFunction1;
import functions.ComposableFunction2;

import values.UnitValue;

public final class SupportInputLambda implements ComposableFunction2 {

    public final String text;

    public final ComposableFunction1 onValueChange;

    public final boolean flag;

    public final ClickHandler firstAction;

    public final ClickHandler secondAction;

    public final ClickHandler thirdAction;

    public final int changed;

    /**
     * The three click handlers are stored in the order they are given and passed on in that order;
     * renderComposer tells them apart only by position.
     */
    public SupportInputLambda(String str, ComposableFunction1 composableFunction1, boolean z, ClickHandler clickHandler, ClickHandler clickHandler2, ClickHandler clickHandler3, int i) {
        this.text = str;
        this.onValueChange = composableFunction1;
        this.flag = z;
        this.firstAction = clickHandler;
        this.secondAction = clickHandler2;
        this.thirdAction = clickHandler3;
        this.changed = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // The changed mask is ORed with 1 before updateChangedFlags, so a stored mask of 0 becomes
        // 1.
        SupportChatKt.renderComposer(this.text, this.onValueChange, this.flag, this.firstAction, this.secondAction, this.thirdAction, composer, ComposeFlags.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
