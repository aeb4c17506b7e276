/*
 * Captures every argument of one ServerListComposables.showGroupSection call so the same group row
 * can be drawn again with a given Composer. invoke takes the Composer as its first argument and
 * ignores the value of the second. It replays the stored call and passes the captured default mask
 * on unchanged.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import J.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.serverlist.ServerGrouper;

public final class GroupRowInvoker implements Function2 {
    public final String $badge;
    public final ServerGrouper.Group $country;
    public final Integer $count;
    public final String $countryCode;
    public final boolean $isSelected;
    public final Function0 $onClick;

    public final String $title;
    public final String $subtitle;
    public final int $$changed;

    public final int $$default;

    public GroupRowInvoker(ServerGrouper.Group country, String title, String subtitle, Integer count, String countryCode, String badge, boolean isSelected, Function0 onClick, int changed, int defaults) {
        this.$country = country;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$count = count;
        this.$countryCode = countryCode;
        this.$badge = badge;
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
        // The lowest bit is set before the value goes through d_2.X, so a stored 4 becomes 5 and a
        // stored 5 stays 5.
        int i = d_2.X(this.$$changed | 1);
        ServerListComposables.showGroupSection(this.$country, this.$title, this.$subtitle, this.$count, this.$countryCode, this.$badge, this.$isSelected, this.$onClick, composer, i, this.$$default);
        return unit;
    }
}
