package startup;

import core.Unit;

import android.content.Context;
import android.os.Build;

import scope.CoroutineScope;

import suspending.ContinuationImpl;

import functions.ComposableFunction2;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import app.compose.util.ActivityLauncher;
import app.helpers.PermissionHelper;

import ui.keys.ExceptionResults;

/**
 * Coroutine body that asks for the notification permission when it is required and not yet held.
 */
public final class NotificationPermissionRequest extends ContinuationImpl implements ComposableFunction2 {
    public final Context context;
    public final ActivityLauncher launcher;

    public NotificationPermissionRequest(Context context, ActivityLauncher activityLauncher, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.launcher = activityLauncher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionRequest(this.context, this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        NotificationPermissionRequest notificationPermissionRequest = (NotificationPermissionRequest) create(coroutineScope, continuation);
        Unit unit = Unit.instance;
        notificationPermissionRequest.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ExceptionResults.throwOnFailure(obj);
        // The request is made only on API 33 and later. Any check result other than 0 (granted)
        // triggers it, so every run asks again until the permission is granted.
        if (Build.VERSION.SDK_INT >= 33 && PermissionHelper.checkPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.instance;
    }
}
