package app.devices;

import G.X0_2;

import H3.F_2;

import J.p_2;

/**
 * Kind 0 treats payload as a DevicesViewModel; any other kind treats payload as the click handler
 * itself. A payload of the wrong type fails the cast.
 */
public final class DialogContentLambda implements U3.e_2 {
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
                p_2 composer = (p_2) composerArg;
                // Same rule as the other bodies: content is emitted unless the low two bits of
                // flags are 2 and composer.B() returns true.
                if ((((Number) flags).intValue() & 3) != 2 || !composer.B()) {
                    composer.T(208170432);
                    DevicesViewModel devicesViewModel = (DevicesViewModel) payload;
                    boolean changed = composer.h(devicesViewModel);
                    Object rememberedValue = composer.K();
                    // Remember the click handler until the view model changes.
                    if (changed || rememberedValue == J.l_2.a) {
                        // Index 1 is passed, though ResetStateAction clears pendingAction for
                        // every index.
                        rememberedValue = new ResetStateAction(devicesViewModel, 1);
                        composer.d0(rememberedValue);
                    }
                    composer.p(false);
                    // Uses lambda11 (lambdaCancel) as the button content; the other branch uses
                    // lambda13 (lambdaClose).
                    X0_2.f((U3.a_2) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons.lambda11, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return F_2.a;
            default:
                p_2 composer2 = (p_2) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer2.B()) {
                    R.a_2 lambda = ComposableSingletons.lambda13;
                    X0_2.f((U3.a_2) payload, null, false, null, null, null, null, null, null, lambda, composer2, 805306368, 510);
                } else {
                    composer2.O();
                }
                return F_2.a;
        }
    }
}
