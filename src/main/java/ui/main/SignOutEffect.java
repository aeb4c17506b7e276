/*
 * Ends a signed-in session when the status state holds a value, running once per invoke. invoke
 * builds a fresh copy via create and runs invokeSuspend with Unit. MainContentLambda passes the
 * app status state as tokenState and the signed-in state as enabledState, so despite its name
 * tokenState holds a status String.
 */
package ui.main;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.alvotix.android.MainActivity;
import com.alvotix.android.OrrisApp;

import kotlinx.coroutines.flow.StateFlow;

import app.vpn.VpnStateHolder;

public final class SignOutEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;
   public final OrrisApp app;
   public final MutableState tokenState;
   public final MutableState enabledState;

   public SignOutEffect(MainActivity activity, OrrisApp app, MutableState tokenState, MutableState enabledState, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.app = app;
      this.tokenState = tokenState;
      this.enabledState = enabledState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      MutableState tokenState = this.tokenState;
      MutableState enabledState = this.enabledState;
      OrrisApp app = this.app;
      return new SignOutEffect(this.activity, app, tokenState, enabledState, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SignOutEffect effect = (SignOutEffect)this.create(o, (Continuation)o1);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState tokenState = this.tokenState;
      String token = (String)tokenState.getValue();
      OrrisApp app = this.app;
      // Both checks must hold: with a non-null status and enabledState true, the VPN is stopped
      // for the activity, app data is cleared and enabledState becomes false; a null status or a
      // false state skips all three.
      if (token != null) {
         MutableState enabledState = this.enabledState;
         if ((Boolean)enabledState.getValue()) {
            StateFlow vpnState = VpnStateHolder.getVpnState();
            VpnStateHolder.stopVpn(this.activity);
            app.clearAllData();
            enabledState.setValue(Boolean.FALSE);
         }
      }

      // tokenState is read again rather than reused from above; while it is still non-null, the
      // app's status flow is set to null.
      if ((String)tokenState.getValue() != null) {
         app.getStatusFlow().setValue(null);
      }

      return Unit.INSTANCE;
   }
}
