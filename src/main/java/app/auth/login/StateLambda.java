/*
 * Compose lambda that draws the VPN-on banner with a stored Modifier through
 * VpnScreensKt.vpnOnBanner. Both kinds make the identical call, forwarding $$changed with its
 * lowest bit set through J.d_2.X. The Integer argument is cast but otherwise unused.
 */
package app.auth.login;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui.connect.VpnScreensKt;

public final class StateLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final int kind;

    public StateLambda(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is cast to Integer rather than Number, so a non-Integer argument fails here with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                drawBanner(this.$modifier, (Composer) obj, (Integer) obj2, this.$$changed);
                break;
            default:
                drawBannerDefault(this.$modifier, (Composer) obj, (Integer) obj2, this.$$changed);
                break;
        }
        return Unit.INSTANCE;
    }

    public static void drawBannerDefault(Modifier $modifier, Composer __composer, Integer num, int $$changed) {
        VpnScreensKt.vpnOnBanner($modifier, __composer, J.d_2.X($$changed | 1));
    }

    public static void drawBanner(Modifier $modifier, Composer __composer, Integer num, int $$changed) {
        VpnScreensKt.vpnOnBanner($modifier, __composer, J.d_2.X($$changed | 1));
    }
}
