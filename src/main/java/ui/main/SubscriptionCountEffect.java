/*
 * Counts how often a Boolean state drops to false by comparing it with a stored previous value.
 * invoke builds a fresh copy via create and runs invokeSuspend once with Unit. MainContentLambda
 * passes wasSignedIn as activeFlag, signedIn as statusState and the sign-out counter as counter.
 */
package ui.main;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCountEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState activeFlag;
   public final MutableState statusState;
   public final MutableIntState counter;

   public SubscriptionCountEffect(MutableState activeFlag, MutableState statusState, MutableIntState counter, Continuation continuation) {
      super(2, continuation);
      this.activeFlag = activeFlag;
      this.statusState = statusState;
      this.counter = counter;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SubscriptionCountEffect(this.activeFlag, this.statusState, this.counter, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SubscriptionCountEffect effect = (SubscriptionCountEffect)this.create(o, (Continuation)o1);
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState activeFlag = this.activeFlag;
      boolean wasActive = (Boolean)activeFlag.getValue();
      MutableState statusState = this.statusState;
      // Count each change of the status from true to false
      if (wasActive && !(Boolean)statusState.getValue()) {
         MutableIntState counter = this.counter;
         counter.setIntValue(counter.getIntValue() + 1);
      }

      Boolean current = (Boolean)statusState.getValue();
      // Storing the current value last makes the next run compare against it; without this, each
      // later run while false would count again.
      activeFlag.setValue(current);
      return Unit.INSTANCE;
   }
}
