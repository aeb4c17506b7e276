/*
 * Click handler that selects a ServerItem captured at construction by calling
 * ServerListComposables.selectServer with the view model, the context, the done callback and the
 * selection state. The switch on type has three branches that make the identical call, so any type
 * value gives the same result.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.alvotix.android.core.subscription.ServerItem;

import app.viewmodel.VpnViewModel;

public final class SubscriptionItemAction2 implements Function0 {
    public final int type;
    public final Context $context;
    public final Function0 $onDone;
    public final VpnViewModel $repository;
    public final MutableState $selectedCountryKey$delegate;
    public final ServerItem $subscription;

    /**
     * Unlike SubscriptionItemAction, this stores the ServerItem itself, so no lookup happens at
     * click time.
     */
    public SubscriptionItemAction2(ServerItem serverItem, VpnViewModel vpnViewModel, Context context, Function0 clickHandler, MutableState mutableState, int i) {
        this.type = i;
        this.$subscription = serverItem;
        this.$repository = vpnViewModel;
        this.$context = context;
        this.$onDone = clickHandler;
        this.$selectedCountryKey$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // All five values are read into locals once before the switch, so each branch passes the
        // same objects.
        VpnViewModel vpnViewModel = this.$repository;
        Context context = this.$context;
        Function0 clickHandler = this.$onDone;
        MutableState mutableState = this.$selectedCountryKey$delegate;
        ServerItem serverItem = this.$subscription;
        switch (this.type) {
            case 0:
                ServerListComposables.selectServer(vpnViewModel, context, clickHandler, mutableState, serverItem);
                return Unit.INSTANCE;
            case 1:
                ServerListComposables.selectServer(vpnViewModel, context, clickHandler, mutableState, serverItem);
                return Unit.INSTANCE;
            default:
                ServerListComposables.selectServer(vpnViewModel, context, clickHandler, mutableState, serverItem);
                return Unit.INSTANCE;
        }
    }
}
