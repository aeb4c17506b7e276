/*
 * Stores the resumed result, sets the top bit of label while keeping its low bits, and re-enters
 * owner.execute with itself as the continuation.
 */
package ui.main;

import data.SuspendFunction;

public final class SuspendWrapper extends N3.c_2 {
   public Object result;
   public int label;
   public final SuspendFunction owner;

   public SuspendWrapper(SuspendFunction owner, L3.c_2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
