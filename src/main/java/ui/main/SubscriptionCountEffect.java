package ui.main;

import H3.F_2;

import J.c0_2;
import J.g0_2;

/**
 * Counts falls of statusState from true to false, using activeFlag as the value seen on the
 * previous run.
 */
public final class SubscriptionCountEffect extends N3.j_2 implements U3.e_2 {
   public final c0_2 activeFlag;
   public final c0_2 statusState;
   public final g0_2 counter;

   public SubscriptionCountEffect(c0_2 activeFlag, c0_2 statusState, g0_2 counter, L3.c_2 continuation) {
      super(2, continuation);
      this.activeFlag = activeFlag;
      this.statusState = statusState;
      this.counter = counter;
   }

   @Override
   public final L3.c_2 create(Object value, L3.c_2 continuation) {
      return new SubscriptionCountEffect(this.activeFlag, this.statusState, this.counter, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SubscriptionCountEffect effect = (SubscriptionCountEffect)this.create(o, (L3.c_2)o1);
      F_2 unit = F_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      M3.a_2 suspended = M3.a_2.COROUTINE_SUSPENDED;
      m0.c_2.U(result);
      c0_2 activeFlag = this.activeFlag;
      boolean wasActive = (Boolean)activeFlag.getValue();
      c0_2 statusState = this.statusState;
      // Count each change of the status from true to false
      if (wasActive && !(Boolean)statusState.getValue()) {
         g0_2 counter = this.counter;
         counter.g(counter.f() + 1);
      }

      // activeFlag is updated after the check, so the next run compares against this run's status;
      // setting it first would make the check never pass.
      Boolean current = (Boolean)statusState.getValue();
      activeFlag.setValue(current);
      return F_2.a;
   }
}
