/*
 * Click handler that selects the server held by a ServerEntry through
 * ServerListComposables.selectServer, passing along the view model, the context, the done callback
 * and the shared selection state. The type field picks a switch branch, but both branches make the
 * same call, so every type value behaves alike.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.alvotix.android.core.subscription.ServerItem;

import servergroups.ServerEntry;

import app.viewmodel.VpnViewModel;

public final class SubscriptionItemAction implements Function0 {
    public final int type;
    public final Context $context;
    public final Function0 $onDone;
    public final VpnViewModel $repository;
    public final MutableState $selectedCountryKey$delegate;
    public final ServerEntry $this_rememberPingOrFirst;

    /**
     * The int i is stored in type and the entry is stored as is; getItem() is called only when the
     * handler runs.
     */
    public SubscriptionItemAction(ServerEntry serverEntry, VpnViewModel vpnViewModel, Context context, Function0 clickHandler, MutableState mutableState, int i) {
        this.type = i;
        this.$this_rememberPingOrFirst = serverEntry;
        this.$repository = vpnViewModel;
        this.$context = context;
        this.$onDone = clickHandler;
        this.$selectedCountryKey$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ServerItem item = this.$this_rememberPingOrFirst.getItem();
                MutableState mutableState = this.$selectedCountryKey$delegate;
                // selectServer receives the MutableState holder itself, not its current value.
                ServerListComposables.selectServer(this.$repository, this.$context, this.$onDone, mutableState, item);
                return Unit.INSTANCE;
            default:
                ServerItem item2 = this.$this_rememberPingOrFirst.getItem();
                MutableState mutableState2 = this.$selectedCountryKey$delegate;
                ServerListComposables.selectServer(this.$repository, this.$context, this.$onDone, mutableState2, item2);
                return Unit.INSTANCE;
        }
    }
}
