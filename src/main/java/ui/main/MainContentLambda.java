/*
 * Composes the main screen body in one of four modes picked by variant. Variants 1 and 3 only wrap
 * variant 0 or 2 in AppTheme, and MainScreenLambda builds those outer variants with the chosen
 * locale flag. Variant 0 picks between the home screen and the disconnected screen from a
 * remembered signed-in flag. Variant 2 keeps that flag with a previous value and a sign-out
 * counter, and wires four effect objects that consume a pending token, count true-to-false
 * changes, sync locale and react to the app status, before handing content to m1_2.a.
 */
package ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import G.I_2;
import androidx.compose.runtime.SnapshotStateKt;
import G.m1_2;

import app.ui.screens.SupportAction;
import actions.ToggleStateAction;

import app.api2.ApiClient;

import app.ui.connect.ConnectScreenKt;
import app.ui.connect.DisconnectedScreenKt;
import app.ui.connect.DisconnectedScreenKt;

import app.auth.TokenManager;
import app.update.UpdatePromptKt;

import app.ui.actions.ActionCallback;
import app.ui.actions.ConstantProvider;

import com.alvotix.android.MainActivity;
import com.alvotix.android.OrrisApp;

import theme.ThemeKt;

public final class MainContentLambda implements Function2 {
   // Selects which composable body invoke runs
   public final int variant;
   /**
    * Passed to the locale effects and on to nested variants; effects that capture it are rebuilt
    * when it changes.
    */
   public final boolean localeFlag;
   public final MainActivity activity;
   public final TokenManager state;
   public final OrrisApp app;
   public final ApiClient scope;

   /**
    * Used to build variants 2 and 3; the second constructor takes the same fields in another order
    * and is used for variants 0 and 1.
    */
   public MainContentLambda(boolean localeFlag, MainActivity activity, TokenManager state, OrrisApp app, ApiClient scope, int variant) {
      this.variant = variant;
      this.localeFlag = localeFlag;
      this.activity = activity;
      this.state = state;
      this.app = app;
      this.scope = scope;
   }

   public MainContentLambda(boolean localeFlag, ApiClient scope, TokenManager state, MainActivity activity, OrrisApp app, int variant) {
      this.variant = variant;
      this.localeFlag = localeFlag;
      this.scope = scope;
      this.state = state;
      this.activity = activity;
      this.app = app;
   }

   /**
    * Unboxes the held Boolean, so a null value throws NullPointerException.
    */
   public static final boolean readFlag(MutableState flag) {
      return (Boolean)flag.getValue();
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)o;
            // Only the low two bits are kept; with o1 = 6 this gives 2, and if getSkipping() also holds,
            // only skipToGroupEnd() runs.
            int changed = ((Number)o1).intValue() & 3;
            Unit unit = Unit.INSTANCE;
            if (changed == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Each startReplaceGroup is closed by its endReplaceGroup before the next opens;
               // the integer keys let the composer find this slot again on recomposition.
               composer.startReplaceGroup(1033294032);
               Object signedInValue = composer.rememberedValue();
               Object empty = Composer.Companion.getEmpty();
               TokenManager state = this.state;
               // An empty slot means nothing was stored yet, so the state is built on first
               // composition only; later token changes are not re-read here, and signedIn is
               // handed to the action objects below.
               if (signedInValue == empty) {
                  // With structuralEqualityPolicy, writing an equal Boolean is not treated as a
                  // change.
                  signedInValue = SnapshotStateKt.mutableStateOf(state.getToken() != null, SnapshotStateKt.structuralEqualityPolicy());
                  composer.updateRememberedValue(signedInValue);
               }

               MutableState signedIn = (MutableState)signedInValue;
               composer.endReplaceGroup();
               composer.startReplaceGroup(1033300099);
               boolean localeFlag = this.localeFlag;
               // ApplyLocaleEffect captures the boolean itself, so it is rebuilt whenever
               // localeFlag differs from the last composition.
               boolean flagChanged = composer.changed(localeFlag);
               Object effectValue = composer.rememberedValue();
               if (flagChanged || effectValue == empty) {
                  effectValue = new ApplyLocaleEffect(localeFlag, null);
                  composer.updateRememberedValue(effectValue);
               }

               Function2 effect = (Function2)effectValue;
               composer.endReplaceGroup();
               J.d_2.e(composer, effect, unit);
               UpdatePromptKt.UpdatePrompt(composer, 0);
               boolean isSignedIn = (Boolean)signedIn.getValue();
               ApiClient scope = this.scope;
               // The two branches open outer groups with different keys, so remembered values of
               // the home screen and the disconnected screen stay in separate slots when signedIn
               // flips.
               if (isSignedIn) {
                  composer.startReplaceGroup(1967842774);
                  composer.startReplaceGroup(1033315873);
                  MainActivity activity = this.activity;
                  boolean activityChanged = composer.changedInstance(activity);
                  OrrisApp app = this.app;
                  // Bitwise | rather than || so both changedInstance calls run on every pass, each
                  // recording its argument for the next comparison.
                  boolean anyChanged = activityChanged | composer.changedInstance(app);
                  Object actionValue = composer.rememberedValue();
                  // Rebuilt only for a new activity or app instance; signedIn is the same
                  // remembered state object throughout, so it needs no check.
                  if (anyChanged || actionValue == empty) {
                     actionValue = new SupportAction(activity, app, signedIn, 5);
                     composer.updateRememberedValue(actionValue);
                  }

                  Function0 action = (Function0)actionValue;
                  composer.endReplaceGroup();
                  ConnectScreenKt.VpnHomeScreen(scope, state, action, composer, 0);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(1968277115);
                  composer.startReplaceGroup(1033328334);
                  boolean stateChanged = composer.changedInstance(state);
                  Object callbackValue = composer.rememberedValue();
                  // Rebuilt only for a new TokenManager instance; it gets the same signedIn state
                  // object that chose this branch.
                  if (stateChanged || callbackValue == empty) {
                     callbackValue = new ActionCallback(state, 2, signedIn);
                     composer.updateRememberedValue(callbackValue);
                  }

                  Function1 callback = (Function1)callbackValue;
                  composer.endReplaceGroup();
                  DisconnectedScreenKt.DisconnectedScreen(scope, callback, composer, 0);
                  composer.endReplaceGroup();
               }
            }

            return unit;
         }
         case 1: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               ApiClient scope = this.scope;
               TokenManager state = this.state;
               OrrisApp app = this.app;
               // Builds a variant-0 lambda from the same fields and wraps it via R.f_2.b before
               // passing it to AppTheme.
               ThemeKt.AppTheme((Function2) R.f_2.b(-885062185, new MainContentLambda(this.localeFlag, scope, state, this.activity, app, 0), composer), composer, 6);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               composer.startReplaceGroup(1033353965);
               Object signedInValue = composer.rememberedValue();
               Object empty = Composer.Companion.getEmpty();
               TokenManager state = this.state;
               if (signedInValue == empty) {
                  // Unlike variant 0, the first value comes from isSignedIn rather than a non-null
                  // token check.
                  signedInValue = SnapshotStateKt.mutableStateOf(state.isSignedIn(), SnapshotStateKt.structuralEqualityPolicy());
                  composer.updateRememberedValue(signedInValue);
               }

               MutableState signedIn = (MutableState)signedInValue;
               composer.endReplaceGroup();
               Object[] counterInputs = new Object[0];
               composer.startReplaceGroup(1033360529);
               Object counterInit = composer.rememberedValue();
               if (counterInit == empty) {
                  counterInit = new ConstantProvider(6);
                  composer.updateRememberedValue(counterInit);
               }

               Function0 counterFactory = (Function0)counterInit;
               composer.endReplaceGroup();
               // signOutCount comes from a_2.R with a remembered ConstantProvider factory and no
               // inputs; SubscriptionCountEffect raises it and MainScaffoldContent receives it.
               MutableIntState signOutCount = (MutableIntState)android.support.v4.media.session.a_2.R(counterInputs, null, counterFactory, composer, 3072, 6);
               Object[] previousInputs = new Object[0];
               composer.startReplaceGroup(1033363127);
               Object previousInit = composer.rememberedValue();
               if (previousInit == empty) {
                  previousInit = new ToggleStateAction(signedIn, 7);
                  composer.updateRememberedValue(previousInit);
               }

               Function0 previousFactory = (Function0)previousInit;
               composer.endReplaceGroup();
               // SubscriptionCountEffect copies the current signedIn value into wasSignedIn after
               // each comparison, so it serves as the previous value.
               MutableState wasSignedIn = (MutableState)android.support.v4.media.session.a_2.R(previousInputs, null, previousFactory, composer, 3072, 6);
               Boolean signedInKey = readFlag(signedIn);
               composer.startReplaceGroup(1033365733);
               // Keyed on the state objects, not their values: the effect reads wasSignedIn and
               // signedIn when it runs, so a value change needs no new instance; the current value
               // goes separately as signedInKey.
               boolean countInputsChanged = composer.changed(wasSignedIn) | composer.changed(signOutCount);
               Object countEffectValue = composer.rememberedValue();
               if (countInputsChanged || countEffectValue == empty) {
                  countEffectValue = new SubscriptionCountEffect(wasSignedIn, signedIn, signOutCount, null);
                  composer.updateRememberedValue(countEffectValue);
               }

               Function2 countEffect = (Function2)countEffectValue;
               composer.endReplaceGroup();
               J.d_2.e(composer, countEffect, signedInKey);
               boolean localeFlag = this.localeFlag;
               Boolean localeKey = localeFlag;
               composer.startReplaceGroup(1033374945);
               boolean flagChanged = composer.changed(localeFlag);
               Object localeEffectValue = composer.rememberedValue();
               // LocaleSyncEffect captures localeFlag, so a flipped flag yields a new instance.
               if (flagChanged || localeEffectValue == empty) {
                  localeEffectValue = new LocaleSyncEffect(localeFlag, null);
                  composer.updateRememberedValue(localeEffectValue);
               }

               Function2 localeEffect = (Function2)localeEffectValue;
               composer.endReplaceGroup();
               J.d_2.e(composer, localeEffect, localeKey);
               UpdatePromptKt.UpdatePrompt(composer, 0);
               MainActivity activity = this.activity;
               String pendingToken = (String)activity.pendingAuthToken.getValue();
               composer.startReplaceGroup(1033387338);
               // ConsumePendingEffect stores the string itself, so it is rebuilt when pendingToken
               // changes, otherwise it would save a stale value. With signedIn as its flag, a
               // token "abc" is saved, pendingAuthToken becomes null and signedIn becomes true.
               boolean tokenInputsChanged = composer.changed(pendingToken) | composer.changedInstance(state) | composer.changedInstance(activity);
               Object tokenEffectValue = composer.rememberedValue();
               if (tokenInputsChanged || tokenEffectValue == empty) {
                  ConsumePendingEffect consumeEffect = new ConsumePendingEffect(pendingToken, state, this.activity, signedIn, null);
                  composer.updateRememberedValue(consumeEffect);
                  tokenEffectValue = consumeEffect;
               }

               Function2 tokenEffect = (Function2)tokenEffectValue;
               composer.endReplaceGroup();
               J.d_2.e(composer, tokenEffect, pendingToken);
               OrrisApp app = this.app;
               // The String currently held by statusState becomes the key passed with
               // SignOutEffect below.
               MutableState statusState = (MutableState)J.d_2.v(app.getStatus(), composer);
               String status = (String)statusState.getValue();
               composer.startReplaceGroup(1033402413);
               boolean statusInputsChanged = composer.changed(statusState) | composer.changedInstance(activity) | composer.changedInstance(app);
               Object signOutValue = composer.rememberedValue();
               if (statusInputsChanged || signOutValue == empty) {
                  // statusState goes in as tokenState and signedIn as enabledState, so a non-null
                  // status while signed in stops the VPN, clears app data and sets signedIn to
                  // false.
                  SignOutEffect signOutEffect = new SignOutEffect(this.activity, app, statusState, signedIn, null);
                  composer.updateRememberedValue(signOutEffect);
                  signOutValue = signOutEffect;
               }

               Function2 signOut = (Function2)signOutValue;
               composer.endReplaceGroup();
               J.d_2.e(composer, signOut, status);
               // signOutCount reaches MainScaffoldContent here, beside the signedIn state the
               // effects above write.
               m1_2.a(null, null, I_2.n(composer), 0L, 0.0F, 0.0F, null,
                     R.f_2.b(-1422399807, new MainScaffoldContent(app, this.scope, state, signedIn, signOutCount), composer), composer, 12582912, 123);
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TokenManager state = this.state;
               OrrisApp app = this.app;
               ApiClient scope = this.scope;
               // Builds variant 2 in the first constructor's argument order and wraps it for
               // AppTheme, as variant 1 does for variant 0.
               ThemeKt.AppTheme((Function2) R.f_2.b(-1112624900, new MainContentLambda(this.localeFlag, this.activity, state, app, scope, 2), composer), composer, 6);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
