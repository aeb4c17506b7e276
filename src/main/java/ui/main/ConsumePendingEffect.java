package ui.main;

import H3.F_2;

import J.c0_2;

import auth.TokenManager;

import com.alvotix.android.MainActivity;

/**
 * Saves a pending token once one appears and marks the user signed in.
 */
public final class ConsumePendingEffect extends N3.j_2 implements U3.e_2 {
   public final String pendingMessage;
   public final TokenManager viewModel;
   public final MainActivity activity;
   public final c0_2 flag;

   public ConsumePendingEffect(String pendingMessage, TokenManager viewModel, MainActivity activity, c0_2 flag, L3.c_2 continuation) {
      super(2, continuation);
      this.pendingMessage = pendingMessage;
      this.viewModel = viewModel;
      this.activity = activity;
      this.flag = flag;
   }

   @Override
   public final L3.c_2 create(Object value, L3.c_2 continuation) {
      MainActivity activity = this.activity;
      c0_2 flag = this.flag;
      return new ConsumePendingEffect(this.pendingMessage, this.viewModel, activity, flag, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      ConsumePendingEffect effect = (ConsumePendingEffect)this.create(o, (L3.c_2)o1);
      F_2 unit = F_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      M3.a_2 suspended = M3.a_2.COROUTINE_SUSPENDED;
      m0.c_2.U(result);
      String pendingMessage = this.pendingMessage;
      // A null message means nothing is pending, and the run changes nothing.
      if (pendingMessage != null) {
         this.viewModel.saveToken(pendingMessage);
         // Cleared after saving so the same token is not saved again; flag is then set to true.
         this.activity.pendingAuthToken.setValue(null);
         this.flag.setValue(Boolean.TRUE);
      }

      return F_2.a;
   }
}
