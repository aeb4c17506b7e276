/*
 * Captures every argument of one ServerListComposables.showServerItem call and replays it with the
 * Composer given to invoke. The arguments are the server row's title, address, port, protocol,
 * remark, active and selected flags and click handler. The default mask is passed on unchanged.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import J.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.alvotix.android.core.subscription.ServerItem;

public final class SubscriptionRowInvoker implements Function2 {
    public final String $address;
    public final boolean $isActive;
    public final boolean $isSelected;
    public final Function0 $onClick;
    public final String $protocol;
    public final String $remark;

    public final String $title;
    public final Integer $port;
    public final ServerItem $subscription;
    public final int $$changed;

    public final int $$default;

    public SubscriptionRowInvoker(ServerItem subscription, String title, String address, Integer port, boolean isActive, String protocol, String remark, boolean isSelected, Function0 onClick, int changed, int defaults) {
        this.$subscription = subscription;
        this.$title = title;
        this.$address = address;
        this.$port = port;
        this.$isActive = isActive;
        this.$protocol = protocol;
        this.$remark = remark;
        this.$isSelected = isSelected;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the lowest bit of the stored changed value is forced on before d_2.X, so 8 becomes
        // 9 and 9 stays 9.
        int i = d_2.X(this.$$changed | 1);
        ServerListComposables.showServerItem(this.$subscription, this.$title, this.$address, this.$port, this.$isActive, this.$protocol, this.$remark, this.$isSelected, this.$onClick, composer, i, this.$$default);
        return unit;
    }
}
