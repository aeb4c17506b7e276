/*
 * A one-shot coroutine body that asks the view model to refresh pings only when it has no ping
 * results yet. create makes a fresh instance holding the same VpnViewModel. invoke runs
 * invokeSuspend at once and returns Unit.
 */
package app.ui.servers;

import kotlin.Unit;

import L3.Continuation;

import M3.CoroutineSingletons;

import N3.SuspendLambda;

import kotlin.jvm.functions.Function2;

import f4.CoroutineScope;

import ui.keys.c_2;

import app.viewmodel.VpnViewModel;

public final class LoadGroupsCoroutine extends SuspendLambda implements Function2 {
    public final VpnViewModel $repository;

    public LoadGroupsCoroutine(VpnViewModel vpnViewModel, Continuation continuation) {
        super(2, continuation);
        this.$repository = vpnViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadGroupsCoroutine(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadGroupsCoroutine loadGroupsCoroutine = (LoadGroupsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadGroupsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.U(obj);
        VpnViewModel vpnViewModel = this.$repository;
        // The emptiness check makes repeated launches cheap: once pingResults holds any entry,
        // later runs leave it alone and start no refresh.
        if (vpnViewModel.pingResults.isEmpty()) {
            vpnViewModel.refreshPings();
        }
        return Unit.INSTANCE;
    }
}
