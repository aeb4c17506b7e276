/*
 * Click handler for a country row. When the group's getSingle() returns a server, it hands that
 * server, the view model, the context, the done callback and the selection state to
 * ServerListComposables.selectServer. When getSingle() returns null, it writes the group's key
 * into the selection state instead.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.alvotix.android.core.subscription.ServerItem;

import app.serverlist.CountryItem;

import t.c_2;

import app.viewmodel.VpnViewModel;

public final class SelectGroupAction implements Function0 {
    public final Context $context;
    public final Function0 $onDone;
    public final VpnViewModel $repository;
    public final MutableState $selectedCountryKey$delegate;
    public final CountryItem $this_rememberPingOrFirst;

    /**
     * The lazyItemScope argument is accepted but not kept; only the other five values are stored.
     */
    public SelectGroupAction(CountryItem countryItem, c_2 lazyItemScope, VpnViewModel vpnViewModel, Context context, Function0 clickHandler, MutableState mutableState) {
        this.$this_rememberPingOrFirst = countryItem;
        this.$repository = vpnViewModel;
        this.$context = context;
        this.$onDone = clickHandler;
        this.$selectedCountryKey$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        CountryItem countryItem = this.$this_rememberPingOrFirst;
        // getSingle() is read on each click, so the decision follows the group as it is at click
        // time, not at construction.
        ServerItem single = countryItem.getGroup().getSingle();
        MutableState mutableState = this.$selectedCountryKey$delegate;
        if (single != null) {
            ServerListComposables.selectServer(this.$repository, this.$context, this.$onDone, mutableState, single);
        } else {
            mutableState.setValue(countryItem.getGroup().getKey());
        }
        return Unit.INSTANCE;
    }
}
