/*
 * A one-shot coroutine body that drops a stored selection key when no group is selected. The
 * constructor captures the group and the shared MutableState. create copies both into a fresh
 * instance for each launch. invoke builds that instance and runs invokeSuspend straight through,
 * without suspending.
 */
package app.ui.servers;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import L3.Continuation;

import M3.CoroutineSingletons;

import N3.SuspendLambda;

import kotlin.jvm.functions.Function2;

import f4.CoroutineScope;

import ui.keys.c_2;

import app.serverlist.ServerGrouper;

public final class ClearSelectionCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $selectedCountryKey$delegate;
    public final ServerGrouper.Group $selected;

    public ClearSelectionCoroutine(ServerGrouper.Group group, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$selected = group;
        this.$selectedCountryKey$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSelectionCoroutine(this.$selected, this.$selectedCountryKey$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearSelectionCoroutine clearSelectionCoroutine = (ClearSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearSelectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.U(obj);
        MutableState mutableState = this.$selectedCountryKey$delegate;
        String str = (String) mutableState.getValue();
        // The state is written only when it holds a non-null key and the captured group is null. A
        // null key or a non-null group leaves the state untouched, so nothing is written when
        // there is nothing to clear.
        if (str != null && this.$selected == null) {
            mutableState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
