/*
 * Runs as a coroutine body that reconnects the VPN on launch when a reconnect has been requested.
 * It proceeds only if the connecting flag is already true and the profile catalog is not empty. It
 * then takes and clears the shared vpnActive flag. If that flag was set and the current status is
 * DISCONNECTED or ERROR, it connects using the selected subscription's id. The body never
 * suspends.
 */
package startup;

import app.vpn.VpnState;
import app.vpn.VpnStateHolder;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.settings.SubscriptionState;
import app.viewmodel.VpnViewModel;

import com.alvotix.android.core.subscription.ServerItem;
import com.alvotix.android.data.model.ConnectionState;

import kotlin.ResultKt;

public final class ReconnectOnLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState connecting;
    public final Context context;
    public final MutableState profiles;
    public final VpnViewModel viewModel;

    public ReconnectOnLaunch(VpnViewModel vpnViewModel, Context context2, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vpnViewModel;
        this.context = context2;
        this.connecting = mutableState;
        this.profiles = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReconnectOnLaunch(this.viewModel, this.context, this.connecting, this.profiles, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh instance and runs it to completion at once, returning Unit.
        ReconnectOnLaunch reconnectOnLaunch = (ReconnectOnLaunch) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        reconnectOnLaunch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This is the reverse of the auto-connect guard: here the connecting flag must already be
        // true, or nothing happens.
        if (((Boolean) this.connecting.getValue()).booleanValue() && !((SubscriptionState) this.profiles.getValue()).catalog.isEmpty()) {
            // The flag is read and cleared, so the reconnect runs only once per request.
            FlowState vpnActive = VpnStateHolder.vpnActive;
            Boolean valueOf = (Boolean) vpnActive.getValue();
            vpnActive.updateState(null, Boolean.FALSE);
            // When the flag was already false, clearing it changes nothing and no connection is
            // attempted.
            if (valueOf.booleanValue()) {
                ConnectionState status = ((VpnState) ((FlowState) VpnStateHolder.vpnStateFlow.flow).getValue()).status;
                // ERROR counts as well as DISCONNECTED. For any other status, such as CONNECTED,
                // the flag is still cleared, so that request is dropped without a connect call.
                if (status == ConnectionState.DISCONNECTED || status == ConnectionState.ERROR) {
                    VpnViewModel vpnViewModel = this.viewModel;
                    ServerItem findSelectedSubscription = vpnViewModel.findSelectedSubscription();
                    // With no selected subscription, connect receives a null id.
                    vpnViewModel.connect(this.context, findSelectedSubscription != null ? findSelectedSubscription.getId() : null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
