/*
 * Sets a MutableState flag to true when run. invoke makes a fresh copy through create, ignoring
 * its first argument, and runs invokeSuspend once with Unit. invokeSuspend passes the result to
 * m0.c_2.U before the write and returns Unit.
 */
package ui.main;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class MarkShownEffect extends N3.j_2 implements Function2 {
   public final MutableState flag;

   public MarkShownEffect(MutableState flag, L3.c_2 continuation) {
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
      Unit unit = Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      M3.a_2 suspended = M3.a_2.COROUTINE_SUSPENDED;
      m0.c_2.U(result);
      this.flag.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
