/*
 * Runs as a coroutine body that asks for the notification permission through the given launcher.
 * The request is made only on Android 13 (API 33) and later, where posting notifications needs a
 * runtime grant, and only when the permission is not already granted. On older versions, or when
 * it is already granted, the body does nothing. It never suspends, so the decision is made once
 * when the coroutine starts.
 */
package startup;

import kotlin.Unit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.ResultKt;

public final class NotificationPermissionRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ActivityResultLauncher launcher;

    public NotificationPermissionRequest(Context context, ActivityResultLauncher activityLauncher, Continuation continuation) {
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
        // Builds a fresh instance for this continuation and runs the body in the same call,
        // returning Unit.
        NotificationPermissionRequest notificationPermissionRequest = (NotificationPermissionRequest) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        notificationPermissionRequest.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The version test comes first, so on API 32 or lower checkSelfPermission is never
        // reached. The launcher receives the permission name string, not an intent.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            this.launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
