/*
 * Moves a pending auth token into storage once, as a suspending body run through invoke. invoke
 * builds a fresh copy via create and runs invokeSuspend a single time with Unit. When
 * pendingMessage is non-null it is saved through the TokenManager, the activity's pendingAuthToken
 * is cleared and flag is set to true. A null pendingMessage changes nothing.
 */
package ui.main;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.auth.TokenManager;

import com.alvotix.android.MainActivity;

public final class ConsumePendingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String pendingMessage;
   public final TokenManager viewModel;
   public final MainActivity activity;
   public final MutableState flag;

   public ConsumePendingEffect(String pendingMessage, TokenManager viewModel, MainActivity activity, MutableState flag, Continuation continuation) {
      super(2, continuation);
      this.pendingMessage = pendingMessage;
      this.viewModel = viewModel;
      this.activity = activity;
      this.flag = flag;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      MainActivity activity = this.activity;
      MutableState flag = this.flag;
      return new ConsumePendingEffect(this.pendingMessage, this.viewModel, activity, flag, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      ConsumePendingEffect effect = (ConsumePendingEffect)this.create(o, (Continuation)o1);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      String pendingMessage = this.pendingMessage;
      // pendingMessage is fixed at construction, so a later token needs a new instance;
      // MainContentLambda builds one whenever pendingAuthToken changes.
      if (pendingMessage != null) {
         this.viewModel.saveToken(pendingMessage);
         // After this, reading pendingAuthToken gives null, so an instance built from that read
         // leaves storage untouched.
         this.activity.pendingAuthToken.setValue(null);
         this.flag.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
