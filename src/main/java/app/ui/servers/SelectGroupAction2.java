/*
 * Click handler for an LTE row that mirrors SelectGroupAction. A group whose getSingle() returns a
 * server is selected through ServerListComposables.selectServer. Any other group has its key
 * stored with an lte: prefix.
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

public final class SelectGroupAction2 implements Function0 {
    public final Context $context;
    public final Function0 $onDone;
    public final VpnViewModel $repository;
    public final MutableState $selectedCountryKey$delegate;
    public final CountryItem $this_rememberPingOrFirst;

    /**
     * lazyItemScope is not stored, and invoke never needs it.
     */
    public SelectGroupAction2(CountryItem countryItem, c_2 lazyItemScope, VpnViewModel vpnViewModel, Context context, Function0 clickHandler, MutableState mutableState) {
        this.$this_rememberPingOrFirst = countryItem;
        this.$repository = vpnViewModel;
        this.$context = context;
        this.$onDone = clickHandler;
        this.$selectedCountryKey$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        CountryItem countryItem = this.$this_rememberPingOrFirst;
        ServerItem single = countryItem.getGroup().getSingle();
        MutableState mutableState = this.$selectedCountryKey$delegate;
        if (single != null) {
            ServerListComposables.selectServer(this.$repository, this.$context, this.$onDone, mutableState, single);
        } else {
            // The prefix keeps LTE selections distinct from plain country keys in the same state:
            // a group key de is stored as lte:de, while SelectGroupAction would store de.
            mutableState.setValue("lte:" + countryItem.getGroup().getKey());
        }
        return Unit.INSTANCE;
    }
}
