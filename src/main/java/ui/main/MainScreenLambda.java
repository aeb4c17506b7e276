/*
 * Composes the locale-aware wrappers around the main content, plus one device button, picking the
 * body by variant. The four Object fields change meaning per variant: for variants 0 and 1, first
 * is the ApiClient, second the TokenManager, third the MainActivity and fourth the app object,
 * while the default variant reads a DevicesViewModel, a Context, a String and a MutableState.
 * Variants 0 and 1 compute an isEnglish flag, provide it through getIsEnglishLocal and pass it
 * into MainContentLambda variant 1 or 3. The default variant remembers a DeviceAction and hands it
 * to X0_2.f.
 */
package ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import G.X0_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

import actions.DeviceAction;

import android.content.Context;

import app.api2.ApiClient;

import app.devices.ComposableSingletons;
import app.devices.DevicesViewModel;
import app.settings.AppLanguage;

import app.auth.TokenManager;

import com.alvotix.android.MainActivity;
import com.alvotix.android.OrrisApp;

import java.util.Locale;

import app.ui.UiComponentsKt;

public final class MainScreenLambda implements Function2 {
   // Selects which composable body invoke runs
   public final int variant;
   /**
    * Field roles depend on variant; the casts in invoke throw ClassCastException if the arguments
    * do not match the variant's layout.
    */
   public final Object fourth;
   public final Object third;
   public final Object second;
   public final Object first;

   /**
    * Creates variant 1, filling the same slots that variant 0 also reads.
    */
   public MainScreenLambda(OrrisApp app, MainActivity activity, TokenManager state, ApiClient scope) {
      this.variant = 1;
      this.fourth = app;
      this.third = activity;
      this.second = state;
      this.first = scope;
   }

   public MainScreenLambda(Object first, Object second, Object third, Object fourth, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Any device language outside the four listed codes counts as English: "de" gives
               // true and "uk" gives false. This variant ignores the language setting that variant
               // 1 reads.
               boolean isEnglish = !SetsKt.setOf(new String[]{"ru", "uk", "be", "kk"}).contains(Locale.getDefault().getLanguage());
               ProvidedValue provided = UiComponentsKt.getIsEnglishLocal().provides(isEnglish);
               ApiClient scope = (ApiClient)this.first;
               TokenManager state = (TokenManager)this.second;
               OrrisApp app = (OrrisApp)this.fourth;
               MainActivity activity = (MainActivity)this.third;
               J.d_2.a(provided, R.f_2.b(1634386708, new MainContentLambda(isEnglish, scope, state, activity, app, 1), composer), composer, 56);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               OrrisApp app = (OrrisApp)this.fourth;
               // The setting is read through J.d_2.v on every pass, and only its ordinal is used.
               int ordinal = ((AppLanguage)J.d_2.v(app.getSettings().getLanguage(), composer).getValue()).ordinal();
               boolean isEnglish = true;
               // The first language option follows the device locale
               if (ordinal != 0) {
                  // Ordinal 1 forces false and ordinal 2 keeps true, so ordinal 2 on a device set
                  // to "ru" still gives English; any other ordinal throws
                  // NoWhenBranchMatchedException.
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                     }
                  } else {
                     isEnglish = false;
                  }
               } else if (SetsKt.setOf(new String[]{"ru", "uk", "be", "kk"}).contains(Locale.getDefault().getLanguage())) {
                  isEnglish = false;
               }

               ProvidedValue provided = UiComponentsKt.getIsEnglishLocal().provides(isEnglish);
               TokenManager state = (TokenManager)this.second;
               ApiClient scope = (ApiClient)this.first;
               MainActivity activity = (MainActivity)this.third;
               // Variant 3 wraps the full variant-2 screen, while variant 0 above leads to the
               // simpler variant-0 body.
               J.d_2.a(provided, R.f_2.b(-615684487, new MainContentLambda(isEnglish, activity, state, app, scope, 3), composer), composer, 56);
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            if ((((Number)o1).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               composer.startReplaceGroup(208161280);
               DevicesViewModel viewModel = (DevicesViewModel)this.first;
               boolean viewModelChanged = composer.changedInstance(viewModel);
               Context context = (Context)this.second;
               boolean contextChanged = viewModelChanged | composer.changedInstance(context);
               String text = (String)this.third;
               boolean anyChanged = contextChanged | composer.changed(text);
               Object actionValue = composer.rememberedValue();
               // Rebuilt when the view model, context or text changes; the flag in fourth is read
               // only while building, so a new flag object alone keeps the old action.
               if (anyChanged || actionValue == Composer.Companion.getEmpty()) {
                  MutableState flag = (MutableState)this.fourth;
                  actionValue = new DeviceAction(viewModel, context, text, flag);
                  composer.updateRememberedValue(actionValue);
               }

               Function0 action = (Function0)actionValue;
               composer.endReplaceGroup();
               X0_2.f(action, null, false, null, null, null, null, null, null, ComposableSingletons.buttonContent, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
