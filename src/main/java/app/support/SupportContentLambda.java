/*
 * Stores a changed mask so that one of two parameterless composables can be run again with a new
 * composer. Kind 0 calls renderEmptyState; kinds 1, 2 and every other value call UpdatePrompt. The
 * object keeps no other state.
 */
package app.support;

import app.update.UpdatePromptKt;
import composition.ComposeContext;
import composition.ComposeFlags;

import functions.ComposableFunction2;

import values.UnitValue;

public final class SupportContentLambda implements ComposableFunction2 {

    public final int kind;

    public final int changed;

    /**
     * The first argument is the changed mask and the second is the kind. For example, new
     * SupportContentLambda(4, 0) calls renderEmptyState with updateChangedFlags(5), since 4 ORed
     * with 1 is 5.
     */
    public SupportContentLambda(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // renderEmptyState takes the flags before the composer, the reverse of
                // UpdatePrompt's argument order below.
                SupportChatKt.renderEmptyState(ComposeFlags.updateChangedFlags(this.changed | 1), composer);
                return UnitValue.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Kinds 1, 2 and the default branch make the same UpdatePrompt call.
                UpdatePromptKt.UpdatePrompt(composer2, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                UpdatePromptKt.UpdatePrompt(composer3, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
            default:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                UpdatePromptKt.UpdatePrompt(composer4, ComposeFlags.updateChangedFlags(this.changed | 1));
                return UnitValue.INSTANCE;
        }
    }
}
