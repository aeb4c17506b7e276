/*
 * Composable body for a dialog button: kind selects the variant and payload supplies what it
 * needs. Kind 0 builds a remembered click handler from a DevicesViewModel, with lambda11 as
 * content. Every other kind takes payload itself as the Function0 handler, with lambda13 as
 * content. Both pass the handler, content and composer to X0_2.f.
 */
package app.devices;

import G.X0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object payload;

    public DialogContentLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Same rule as the other bodies: content is emitted unless the low two bits of
                // flags are 2 and composer.getSkipping() returns true.
                if ((((Number) flags).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(208170432);
                    // payload must be a DevicesViewModel for kind 0; any other type throws
                    // ClassCastException here.
                    DevicesViewModel devicesViewModel = (DevicesViewModel) payload;
                    // changedInstance is true when a different view model instance arrives than
                    // last time. The stored ResetStateAction is then replaced, so it always
                    // targets the current model; otherwise the same handler instance is reused
                    // across recompositions.
                    boolean changed = composer.changedInstance(devicesViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // Remember the click handler until the view model changes.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ResetStateAction(devicesViewModel, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    X0_2.f((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons.lambda11, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ComposableLambda lambda = ComposableSingletons.lambda13;
                    // payload must already be a Function0 here, so nothing is remembered.
                    X0_2.f((Function0) payload, null, false, null, null, null, null, null, null, lambda, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
