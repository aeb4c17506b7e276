package app.auth.login;

import H3.F_2;

import J.p_2;

import U3.e_2;

import V.q_2;

import app.ui.connect.VpnScreensKt;

/**
 * Both kinds draw the same vpnOnBanner with the same arguments. kind only tells instances apart.
 */
public final class StateLambda implements e_2 {
    public final int $$changed;
    public final q_2 $stateHolder;
    public final int kind;

    public StateLambda(q_2 stateHolder, int i, int i2) {
        this.kind = i2;
        this.$stateHolder = stateHolder;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer from invoke is passed along but never read, so a null there is harmless.
        switch (this.kind) {
            case 0:
                drawBanner((q_2) this.$stateHolder, (p_2) obj, (Integer) obj2, this.$$changed);
                break;
            default:
                drawBannerDefault((q_2) this.$stateHolder, (p_2) obj, (Integer) obj2, this.$$changed);
                break;
        }
        return F_2.a;
    }

    public static void drawBannerDefault(q_2 $stateHolder, p_2 __composer, Integer num, int $$changed) {
        VpnScreensKt.vpnOnBanner($stateHolder, __composer, J.d_2.X($$changed | 1));
    }

    public static void drawBanner(q_2 $stateHolder, p_2 __composer, Integer num, int $$changed) {
        VpnScreensKt.vpnOnBanner($stateHolder, __composer, J.d_2.X($$changed | 1));
    }
}
