package app.auth.login;

import H3.F_2;

import J.p_2;

import U3.e_2;

import app.ui.connect.VpnScreensKt;

public final class ButtonLambda2 implements e_2 {
    public final int $resId;
    public final int $$changed;

    public ButtonLambda2(int i, int i2) {
        this.$resId = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 __composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // Draws the icon for $resId with the low bit of $$changed set.
        VpnScreensKt.drawableIcon($resId, __composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }
}
