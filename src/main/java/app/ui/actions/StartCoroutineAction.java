/*
 * Starts an update check by marking work as in progress, then launching UpdateCheckCoroutine on
 * the given scope with the flag and both states.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

public final class StartCoroutineAction implements Function0 {
    public final k4.d_2 scope;
    public final MutableState inProgress;
    public final boolean flag;
    public final MutableState result;

    public StartCoroutineAction(k4.d_2 scope, MutableState inProgress, boolean flag, MutableState result) {
        this.scope = scope;
        this.inProgress = inProgress;
        this.flag = flag;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        MutableState inProgress = this.inProgress;
        // The in-progress state turns true synchronously, before launch returns, so observers see
        // it even before the coroutine starts.
        inProgress.setValue(bool);
        UpdateCheckCoroutine updateCheckCoroutine = new UpdateCheckCoroutine(this.flag, inProgress, this.result, null);
        // Launched with an empty extra context and default start; invoke returns without waiting
        // for the coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateCheckCoroutine);
        return Unit.INSTANCE;
    }
}
