/*
 * Supplies four composable content functions, chosen by kind, that each build a click handler once
 * and hand it with fixed content to G.X0_2.f. Unless the skip path is taken, every branch calls
 * composer.T with its own int, reuses or creates a ClickAction bound to the shared state, calls
 * composer.p(false), then renders. Kinds 0, 1 and 2 use ClickAction codes 4, 14 and 19 with
 * contents from ComposableCache, MainComposables and ComposableSingletons. Any other kind uses
 * code 20 with ComposableSingletons.lambda7.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import actions.ClickAction;

import app.devices.ComposableSingletons;

import main.MainComposables;

public final class ActionContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; every value outside 0 to 2 falls to the default branch.
     */
    public final int kind;
    /**
     * Passed to every ClickAction this object creates, so all branches act on the same state.
     */
    public final MutableState state;

    public ActionContentLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Only when the low two bits of changed equal 2 and composer.B() returns true is
                // composer.O() called and nothing rendered. For example, changed 6 gives 6 & 3 = 2
                // and may skip, while changed 7 gives 3 and always renders.
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.T(-744729865);
                    // A handler is created only when composer.K() returns the very object held in
                    // J.l_2.a, compared by identity; otherwise the stored handler is reused, so
                    // later passes keep the same ClickAction instance.
                    Object remembered = composer.K();
                    Object empty = J.l_2.a;
                    if (remembered == empty) {
                        remembered = new ClickAction(this.state, 4);
                        // Storing the new ClickAction through d0 is what lets the next pass's K()
                        // return it instead of building another.
                        composer.d0(remembered);
                    }
                    Function0 clickHandler = (Function0) remembered;
                    // p(false) runs after the handler is settled and before G.X0_2.f, in the same
                    // order in every branch.
                    composer.p(false);
                    R.a_2 content = ComposableCache.lambda5;
                    G.X0_2.f(clickHandler, null, false, null, null, null, null, null, null, content, composer, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    composer2.T(-1087769047);
                    Object remembered2 = composer2.K();
                    Object empty2 = J.l_2.a;
                    if (remembered2 == empty2) {
                        remembered2 = new ClickAction(this.state, 14);
                        composer2.d0(remembered2);
                    }
                    Function0 clickHandler2 = (Function0) remembered2;
                    composer2.p(false);
                    G.X0_2.f(clickHandler2, null, false, null, null, null, null, null, null, MainComposables.lambda2, composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.B()) {
                    composer3.O();
                } else {
                    composer3.T(208123161);
                    Object remembered3 = composer3.K();
                    Object empty3 = J.l_2.a;
                    if (remembered3 == empty3) {
                        remembered3 = new ClickAction(this.state, 19);
                        composer3.d0(remembered3);
                    }
                    Function0 clickHandler3 = (Function0) remembered3;
                    composer3.p(false);
                    G.X0_2.f(clickHandler3, null, false, null, null, null, null, null, null, ComposableSingletons.lambda4, composer3, 805306374, 510);
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.B()) {
                    composer4.O();
                } else {
                    composer4.T(612131835);
                    Object remembered4 = composer4.K();
                    Object empty4 = J.l_2.a;
                    if (remembered4 == empty4) {
                        remembered4 = new ClickAction(this.state, 20);
                        composer4.d0(remembered4);
                    }
                    Function0 clickHandler4 = (Function0) remembered4;
                    composer4.p(false);
                    G.X0_2.f(clickHandler4, null, false, null, null, null, null, null, null, ComposableSingletons.lambda7, composer4, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
