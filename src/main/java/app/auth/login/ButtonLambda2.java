/*
 * Compose lambda that draws one drawable icon by resource id through VpnScreensKt.drawableIcon. It
 * forwards its stored flags with bit 1 set, via J.d_2.X. The second argument is cast to Integer
 * only, so a wrong type fails there.
 */
package app.auth.login;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.ui.connect.VpnScreensKt;

public final class ButtonLambda2 implements Function2 {
    public final int $resId;
    public final int $$changed;

    public ButtonLambda2(int i, int i2) {
        this.$resId = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer __composer = (Composer) obj;
        ((Integer) obj2).getClass();
        VpnScreensKt.drawableIcon($resId, __composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }
}
