package ui.main;

import G.G_2;
import G.I_2;
import G.m1_2;

import H3.F_2;

import J.W_2;
import J.c0_2;
import J.g0_2;
import J.p_2;

import app.ui.screens.SupportAction;
import actions.ToggleStateAction;

import app.api2.ApiClient;

import app.ui.connect.ConnectScreenKt;
import app.ui.connect.DisconnectedScreenKt;

import auth.TokenManager;

import app.ui.actions.ActionCallback;
import app.ui.actions.ConstantProvider;

import com.alvotix.android.MainActivity;
import com.alvotix.android.OrrisApp;

import theme.ThemeKt;

/**
 * Composable bodies chosen by variant: 0 shows the connect or disconnected screen, 1 wraps variant
 * 0 in AppTheme, 2 builds the main scaffold and its effects, and any other value wraps variant 2
 * in AppTheme.
 */
public final class MainContentLambda implements U3.e_2 {
   // Selects which composable body invoke runs
   public final int variant;
   public final boolean localeFlag;
   public final MainActivity activity;
   public final TokenManager state;
   public final OrrisApp app;
   public final ApiClient scope;

   public MainContentLambda(boolean localeFlag, MainActivity activity, TokenManager state, OrrisApp app, ApiClient scope, int variant) {
      this.variant = variant;
      this.localeFlag = localeFlag;
      this.activity = activity;
      this.state = state;
      this.app = app;
      this.scope = scope;
   }

   /**
    * Same fields as the constructor above with the argument order changed; overload resolution
    * picks one by argument types, so keep the two orders distinct.
    */
   public MainContentLambda(boolean localeFlag, ApiClient scope, TokenManager state, MainActivity activity, OrrisApp app, int variant) {
      this.variant = variant;
      this.localeFlag = localeFlag;
      this.scope = scope;
      this.state = state;
      this.activity = activity;
      this.app = app;
   }

   /**
    * Unboxing throws if the flag holds null.
    */
   public static final boolean readFlag(c0_2 flag) {
      return (Boolean)flag.getValue();
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            p_2 composer = (p_2)o;
            // Only the low two bits are kept; with o1 = 6 this gives 2, and if B() also holds,
            // only O() runs.
            int changed = ((Number)o1).intValue() & 3;
            F_2 unit = F_2.a;
            if (changed == 2 && composer.B()) {
               composer.O();
            } else {
               composer.T(1033294032);
               Object signedInValue = composer.K();
               W_2 empty = J.l_2.a;
               TokenManager state = this.state;
               // The flag is built only when K returns the empty marker, so it starts from
               // getToken() != null and is not re-read from state afterwards.
               if (signedInValue == empty) {
                  signedInValue = J.d_2.M(state.getToken() != null, W_2.j);
                  composer.d0(signedInValue);
               }

               c0_2 signedIn = (c0_2)signedInValue;
               composer.p(false);
               composer.T(1033300099);
               boolean localeFlag = this.localeFlag;
               boolean flagChanged = composer.g(localeFlag);
               Object effectValue = composer.K();
               // Recreated when localeFlag differs from the last pass, so the effect gets the
               // current value.
               if (flagChanged || effectValue == empty) {
                  effectValue = new ApplyLocaleEffect(localeFlag, null);
                  composer.d0(effectValue);
               }

               U3.e_2 effect = (U3.e_2)effectValue;
               composer.p(false);
               J.d_2.e(composer, effect, unit);
               android.support.v4.media.session.a_2.h(0, composer);
               boolean isSignedIn = (Boolean)signedIn.getValue();
               ApiClient scope = this.scope;
               // Each branch makes two T calls and two p(false) calls; keep them balanced the same
               // way in both branches.
               if (isSignedIn) {
                  composer.T(1967842774);
                  composer.T(1033315873);
                  MainActivity activity = this.activity;
                  boolean activityChanged = composer.h(activity);
                  OrrisApp app = this.app;
                  boolean anyChanged = activityChanged | composer.h(app);
                  Object actionValue = composer.K();
                  if (anyChanged || actionValue == empty) {
                     // The action gets the signedIn holder itself, not its value, so it stays tied
                     // to the stored flag.
                     actionValue = new SupportAction(activity, app, signedIn, 5);
                     composer.d0(actionValue);
                  }

                  U3.a_2 action = (U3.a_2)actionValue;
                  composer.p(false);
                  ConnectScreenKt.ConnectScreen(scope, state, action, composer, 0);
                  composer.p(false);
               } else {
                  composer.T(1968277115);
                  composer.T(1033328334);
                  boolean stateChanged = composer.h(state);
                  Object callbackValue = composer.K();
                  if (stateChanged || callbackValue == empty) {
                     callbackValue = new ActionCallback(state, 2, signedIn);
                     composer.d0(callbackValue);
                  }

                  U3.c_2 callback = (U3.c_2)callbackValue;
                  composer.p(false);
                  DisconnectedScreenKt.DisconnectedScreen(scope, callback, composer, 0);
                  composer.p(false);
               }
            }

            return unit;
         }
         case 1: {
            p_2 composer = (p_2)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.B()) {
               composer.O();
            } else {
               ApiClient scope = this.scope;
               TokenManager state = this.state;
               OrrisApp app = this.app;
               // A new variant 0 lambda is made on every pass through this branch.
               ThemeKt.AppTheme(R.f_2.b(-885062185, new MainContentLambda(this.localeFlag, scope, state, this.activity, app, 0), composer), composer, 6);
            }

            return F_2.a;
         }
         case 2: {
            p_2 composer = (p_2)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.B()) {
               composer.O();
            } else {
               composer.T(1033353965);
               Object signedInValue = composer.K();
               W_2 empty = J.l_2.a;
               TokenManager state = this.state;
               if (signedInValue == empty) {
                  // Unlike variant 0, this flag starts from isSignedIn() rather than from the
                  // token.
                  signedInValue = J.d_2.M(state.isSignedIn(), W_2.j);
                  composer.d0(signedInValue);
               }

               c0_2 signedIn = (c0_2)signedInValue;
               composer.p(false);
               Object[] counterInputs = new Object[0];
               composer.T(1033360529);
               Object counterInit = composer.K();
               if (counterInit == empty) {
                  counterInit = new ConstantProvider(6);
                  composer.d0(counterInit);
               }

               U3.a_2 counterFactory = (U3.a_2)counterInit;
               composer.p(false);
               g0_2 signOutCount = (g0_2)android.support.v4.media.session.a_2.R(counterInputs, null, counterFactory, composer, 3072, 6);
               Object[] previousInputs = new Object[0];
               composer.T(1033363127);
               Object previousInit = composer.K();
               if (previousInit == empty) {
                  previousInit = new ToggleStateAction(signedIn, 7);
                  composer.d0(previousInit);
               }

               U3.a_2 previousFactory = (U3.a_2)previousInit;
               composer.p(false);
               c0_2 wasSignedIn = (c0_2)android.support.v4.media.session.a_2.R(previousInputs, null, previousFactory, composer, 3072, 6);
               Boolean signedInKey = readFlag(signedIn);
               composer.T(1033365733);
               boolean countInputsChanged = composer.f(wasSignedIn) | composer.f(signOutCount);
               Object countEffectValue = composer.K();
               if (countInputsChanged || countEffectValue == empty) {
                  // The effect treats wasSignedIn as the value from the previous run and signedIn
                  // as the current one, and bumps signOutCount on each drop from true to false;
                  // keep this argument order.
                  countEffectValue = new SubscriptionCountEffect(wasSignedIn, signedIn, signOutCount, null);
                  composer.d0(countEffectValue);
               }

               U3.e_2 countEffect = (U3.e_2)countEffectValue;
               composer.p(false);
               J.d_2.e(composer, countEffect, signedInKey);
               boolean localeFlag = this.localeFlag;
               Boolean localeKey = localeFlag;
               composer.T(1033374945);
               boolean flagChanged = composer.g(localeFlag);
               Object localeEffectValue = composer.K();
               if (flagChanged || localeEffectValue == empty) {
                  localeEffectValue = new LocaleSyncEffect(localeFlag, null);
                  composer.d0(localeEffectValue);
               }

               U3.e_2 localeEffect = (U3.e_2)localeEffectValue;
               composer.p(false);
               J.d_2.e(composer, localeEffect, localeKey);
               android.support.v4.media.session.a_2.h(0, composer);
               MainActivity activity = this.activity;
               // Read here so the token effect below is rebuilt whenever pendingAuthToken holds a
               // different string.
               String pendingToken = (String)activity.pendingAuthToken.getValue();
               composer.T(1033387338);
               boolean tokenInputsChanged = composer.f(pendingToken) | composer.h(state) | composer.h(activity);
               Object tokenEffectValue = composer.K();
               if (tokenInputsChanged || tokenEffectValue == empty) {
                  // Passing signedIn lets the effect mark the user signed in after saving the
                  // token.
                  ConsumePendingEffect consumeEffect = new ConsumePendingEffect(pendingToken, state, this.activity, signedIn, null);
                  composer.d0(consumeEffect);
                  tokenEffectValue = consumeEffect;
               }

               U3.e_2 tokenEffect = (U3.e_2)tokenEffectValue;
               composer.p(false);
               J.d_2.e(composer, tokenEffect, pendingToken);
               OrrisApp app = this.app;
               c0_2 statusState = J.d_2.v(app.status, composer);
               String status = (String)statusState.getValue();
               composer.T(1033402413);
               boolean statusInputsChanged = composer.f(statusState) | composer.h(activity) | composer.h(app);
               Object signOutValue = composer.K();
               if (statusInputsChanged || signOutValue == empty) {
                  // SignOutEffect gets statusState as its tokenState and signedIn as its
                  // enabledState; a non-null status while signed in stops the VPN and signs out.
                  SignOutEffect signOutEffect = new SignOutEffect(this.activity, app, statusState, signedIn, null);
                  composer.d0(signOutEffect);
                  signOutValue = signOutEffect;
               }

               U3.e_2 signOut = (U3.e_2)signOutValue;
               composer.p(false);
               J.d_2.e(composer, signOut, status);
               m1_2.a(null, null, ((G_2)composer.k(I_2.a)).n, 0L, 0.0F, 0.0F, null,
                     R.f_2.b(-1422399807, new MainScaffoldContent(app, this.scope, state, signedIn, signOutCount), composer), composer, 12582912, 123);
            }

            return F_2.a;
         }
         default: {
            p_2 composer = (p_2)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.B()) {
               composer.O();
            } else {
               TokenManager state = this.state;
               OrrisApp app = this.app;
               ApiClient scope = this.scope;
               // Wraps variant 2; the argument order here matches the first constructor.
               ThemeKt.AppTheme(R.f_2.b(-1112624900, new MainContentLambda(this.localeFlag, this.activity, state, app, scope, 2), composer), composer, 6);
            }

            return F_2.a;
         }
      }
   }
}
