package startup;

import core.Unit;

import android.content.Intent;

import scope.CoroutineScope;

import suspending.ContinuationImpl;

import functions.ComposableFunction2;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import app.compose.util.ActivityLauncher;
import app.viewmodel.VpnViewModel;

import ui.keys.ExceptionResults;

/**
 * Coroutine body that launches the view model's pending intent, if there is one.
 */
public final class IntentLaunchCollector extends ContinuationImpl implements ComposableFunction2 {
    public final ActivityLauncher launcher;
    public final VpnViewModel viewModel;

    public IntentLaunchCollector(VpnViewModel vpnViewModel, ActivityLauncher activityLauncher, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vpnViewModel;
        this.launcher = activityLauncher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntentLaunchCollector(this.viewModel, this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call runs a fresh copy built by create. The body's result is dropped, and Unit is
        // returned.
        IntentLaunchCollector intentLaunchCollector = (IntentLaunchCollector) create(coroutineScope, continuation);
        Unit unit = Unit.instance;
        intentLaunchCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any work is done.
        ExceptionResults.throwOnFailure(obj);
        Intent intent = (Intent) this.viewModel.launchIntent.getValue();
        // A null value means nothing is pending. The value is not cleared here, so a later run
        // launches it again.
        if (intent != null) {
            this.launcher.launch(intent);
        }
        return Unit.instance;
    }
}
