package ui.main;

import H3.F_2;

import J.c0_2;

import com.alvotix.android.MainActivity;
import com.alvotix.android.OrrisApp;

import i4.N_2;

import app.vpn.VpnStateHolder;

/**
 * Stops the VPN and clears app data when tokenState holds a non-null string while enabledState is
 * true.
 */
public final class SignOutEffect extends N3.j_2 implements U3.e_2 {
   public final MainActivity activity;
   public final OrrisApp app;
   public final c0_2 tokenState;
   public final c0_2 enabledState;

   public SignOutEffect(MainActivity activity, OrrisApp app, c0_2 tokenState, c0_2 enabledState, L3.c_2 continuation) {
      super(2, continuation);
      this.activity = activity;
      this.app = app;
      this.tokenState = tokenState;
      this.enabledState = enabledState;
   }

   @Override
   public final L3.c_2 create(Object value, L3.c_2 continuation) {
      c0_2 tokenState = this.tokenState;
      c0_2 enabledState = this.enabledState;
      OrrisApp app = this.app;
      return new SignOutEffect(this.activity, app, tokenState, enabledState, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SignOutEffect effect = (SignOutEffect)this.create(o, (L3.c_2)o1);
      F_2 unit = F_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      M3.a_2 suspended = M3.a_2.COROUTINE_SUSPENDED;
      m0.c_2.U(result);
      c0_2 tokenState = this.tokenState;
      String token = (String)tokenState.getValue();
      OrrisApp app = this.app;
      if (token != null) {
         c0_2 enabledState = this.enabledState;
         if ((Boolean)enabledState.getValue()) {
            N_2 vpnState = VpnStateHolder.vpnState;
            // The VPN is stopped before data is cleared, and enabledState is set false last, so
            // later runs skip this block.
            VpnStateHolder.stopVpn(this.activity);
            app.clearAllData();
            enabledState.setValue(Boolean.FALSE);
         }
      }

      // Read again rather than reusing token, and checked even when enabledState was false.
      if ((String)tokenState.getValue() != null) {
         app.statusFlow.j(null);
      }

      return F_2.a;
   }
}
