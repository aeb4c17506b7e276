/*
 * Runs once as a coroutine body to start a VPN connection at launch. It acts only when the
 * connecting flag is false, the "connect_on_launch" preference is true and the profile catalog is
 * not empty. It then sets the flag and connects only if the shared VPN state reports DISCONNECTED.
 * The body has no suspension points, so invoke finishes the whole check in one call.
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

public final class AutoConnectOnLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState connecting;
    public final MutableState profiles;
    public final VpnViewModel viewModel;

    public AutoConnectOnLaunch(VpnViewModel vpnViewModel, Context context2, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vpnViewModel;
        this.context = context2;
        this.connecting = mutableState;
        this.profiles = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoConnectOnLaunch(this.viewModel, this.context, this.connecting, this.profiles, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each invocation builds a fresh instance with the given continuation and runs its body at
        // once, returning Unit.
        AutoConnectOnLaunch autoConnectOnLaunch = (AutoConnectOnLaunch) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        autoConnectOnLaunch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (!((Boolean) this.connecting.getValue()).booleanValue() && this.viewModel.getSettings().getPreferences().getBoolean("connect_on_launch", false)) {
            if (!((SubscriptionState) this.profiles.getValue()).getCatalog().isEmpty()) {
                // The flag is set before the status is checked, so a later run skips even when the
                // VPN was already connecting or connected and no connect call was made.
                this.connecting.setValue(Boolean.TRUE);
                if (VpnStateHolder.INSTANCE.getVpnStateFlow().getValue().getStatus() == ConnectionState.DISCONNECTED) {
                    VpnViewModel vpnViewModel = this.viewModel;
                    ServerItem findSelectedSubscription = vpnViewModel.findSelectedSubscription();
                    // If no subscription is selected, connect receives a null id.
                    vpnViewModel.connect(this.context, findSelectedSubscription != null ? findSelectedSubscription.getId() : null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
