/*
 * Suspend lambda holding a DevicesViewModel and a VpnViewModel. invoke builds a fresh copy through
 * create and runs invokeSuspend on it directly; that body never suspends and returns Unit.
 */
package app.devices;

import kotlin.jvm.functions.Function2;

import app.viewmodel.UserLoader;
import app.viewmodel.VpnViewModel;

import f4.A_2;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Start-up body: clears per-account state when the token changed, then launches user loading and
 * device loading without waiting for either.
 */
public final class InitSuspendLambda extends N3.j_2 implements Function2 {
    public final VpnViewModel devicesStore;
    public final DevicesViewModel viewModel;

    public InitSuspendLambda(DevicesViewModel devicesViewModel, VpnViewModel devicesRepository, L3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = devicesViewModel;
        this.devicesStore = devicesRepository;
    }

    @Override
    public final L3.c_2 create(Object value, L3.c_2 continuation) {
        DevicesViewModel devicesViewModel = this.viewModel;
        return new InitSuspendLambda(devicesViewModel, this.devicesStore, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InitSuspendLambda lambda = (InitSuspendLambda) create((A_2) scope, (L3.c_2) continuation);
        Unit unit = Unit.INSTANCE;
        // The return of invokeSuspend is not checked for COROUTINE_SUSPENDED, which holds because
        // the body always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        M3.a_2 coroutineSingletons = M3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.U(result);
        final DevicesViewModel devicesViewModel = this.viewModel;
        // This call finishes before either launch below, so state cleared for a new token is in
        // place before the loaders start.
        devicesViewModel.refreshOnTokenChange();
        final VpnViewModel devicesRepository = this.devicesStore;
        // Start loading the user and the device list in their own scopes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(devicesRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserLoader(devicesRepository));
        BuildersKt.launch(ViewModelKt.getViewModelScope(devicesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDevicesCoroutine(devicesViewModel));
        return Unit.INSTANCE;
    }
}
