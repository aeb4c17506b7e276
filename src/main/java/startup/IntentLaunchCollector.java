/*
 * Runs as a coroutine body that reads the view model's launch intent once and hands it to the
 * activity result launcher. No suspension happens, so only the value present at start is used, and
 * later changes are not seen by this run.
 */
package startup;

import kotlin.Unit;

import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.activity.result.ActivityResultLauncher;
import app.viewmodel.VpnViewModel;

import kotlin.ResultKt;

public final class IntentLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher launcher;
    public final VpnViewModel viewModel;

    public IntentLaunchCollector(VpnViewModel vpnViewModel, ActivityResultLauncher activityLauncher, Continuation continuation) {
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
        // Builds a fresh instance for this continuation and runs the body directly, always
        // returning Unit.
        IntentLaunchCollector intentLaunchCollector = (IntentLaunchCollector) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        intentLaunchCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Intent intent = (Intent) this.viewModel.getLaunchIntent().getValue();
        // A null value means no intent is waiting, and the launcher is not called.
        if (intent != null) {
            this.launcher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
