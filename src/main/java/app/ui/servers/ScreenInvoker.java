/*
 * Holds all the arguments of one ServerListComposables.showCountrySection call and replays it when
 * invoked with a Composer. Unlike the group and server row invokers it has no default mask. It
 * never reads its second argument, so no cast is applied to it.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import J.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.serverlist.ServerGrouper;

import java.util.Map;

public final class ScreenInvoker implements Function2 {
    public final ServerGrouper.Group $country;
    public final Map $countryMap;
    public final String $countryName;

    public final String $subtitle;
    public final Function0 $openCountry;
    public final Function1 $openCountryInfo;
    public final int $$changed;
    public final boolean $isBest;
    public final boolean $isLteHighlight;

    public ScreenInvoker(ServerGrouper.Group country, boolean isBest, boolean isLteHighlight, String countryName, String subtitle, Map countryMap, Function0 openCountry, Function1 openCountryInfo, int changed) {
        this.$country = country;
        this.$isBest = isBest;
        this.$isLteHighlight = isLteHighlight;
        this.$countryName = countryName;
        this.$subtitle = subtitle;
        this.$countryMap = countryMap;
        this.$openCountry = openCountry;
        this.$openCountryInfo = openCountryInfo;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed value gets its lowest bit set before d_2.X, so 0 becomes 1 and every
        // replay passes an odd value into d_2.X.
        ServerListComposables.showCountrySection(this.$country, this.$isBest, this.$isLteHighlight, this.$countryName, this.$subtitle, this.$countryMap, this.$openCountry, this.$openCountryInfo, (Composer) obj, d_2.X(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
