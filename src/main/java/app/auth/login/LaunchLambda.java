/*
 * Click-style callback that starts a sign-in coroutine in the view model's scope. Kind 0 starts
 * GoogleSignInCoroutine and any other kind starts PasskeySignInCoroutine, each given the view
 * model and the activity.
 */
package app.auth.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class LaunchLambda implements Function0 {
    public final Activity $activity;
    public final AuthViewModel $from;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Activity activity = $activity;
                // With no activity the call does nothing and returns Unit, so a callback made
                // before an activity is available is simply dropped.
                if (activity != null) {
                    AuthViewModel from = $from;
                    // The returned Job is not kept, so this launch can only be cancelled when the
                    // view model's scope ends.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(from), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleSignInCoroutine(from, activity, null));
                }
                return Unit.INSTANCE;
            default:
                Activity activity2 = $activity;
                if (activity2 != null) {
                    AuthViewModel from2 = $from;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(from2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasskeySignInCoroutine(from2, activity2, null));
                }
                return Unit.INSTANCE;
        }
    }

    public LaunchLambda(Activity activity, AuthViewModel authViewModel, int i) {
        this.kind = i;
        this.$activity = activity;
        this.$from = authViewModel;
    }
}
