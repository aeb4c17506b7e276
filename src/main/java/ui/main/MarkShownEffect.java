package ui.main;

import H3.F_2;

import J.c0_2;

/**
 * Sets flag to true every time it runs and never resets it, so repeated runs give the same result.
 */
public final class MarkShownEffect extends N3.j_2 implements U3.e_2 {
   public final c0_2 flag;

   public MarkShownEffect(c0_2 flag, L3.c_2 continuation) {
      super(2, continuation);
      this.flag = flag;
   }

   @Override
   public final L3.c_2 create(Object value, L3.c_2 continuation) {
      return new MarkShownEffect(this.flag, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      MarkShownEffect effect = (MarkShownEffect)this.create(o, (L3.c_2)o1);
      F_2 unit = F_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      M3.a_2 suspended = M3.a_2.COROUTINE_SUSPENDED;
      m0.c_2.U(result);
      this.flag.setValue(Boolean.TRUE);
      return F_2.a;
   }
}
