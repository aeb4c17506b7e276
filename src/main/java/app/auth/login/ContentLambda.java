/*
 * Compose lambda that draws one of five VpnScreensKt sign-in screens for a shared AuthViewModel,
 * picked by kind. invoke casts its arguments to a Composer and a Number and hands them to one
 * static helper. Each helper ignores the passed int and forwards the stored $$changed with its
 * lowest bit set, through J.d_2.X.
 */
package app.auth.login;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.ui.connect.VpnScreensKt;

public final class ContentLambda implements Function2 {
    public final int $$changed;
    public final AuthViewModel $viewModel;
    public final int kind;

    /**
     * The argument order is view model, flags, kind, which differs from the field order; swapping
     * the two ints would draw the wrong screen.
     */
    public ContentLambda(AuthViewModel authViewModel, int i, int i2) {
        this.kind = i2;
        this.$viewModel = authViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 3 map to the auth screen, login form, reset-password buttons and code entry.
        // Every other value, 4 or 9 alike, draws the waiting-for-bot screen.
        switch (this.kind) {
            case 0:
                return showAuthScreen((AuthViewModel) this.$viewModel, (Composer) obj, ((Number) obj2).intValue(), this.$$changed);
            case 1:
                return showLoginForm((AuthViewModel) this.$viewModel, (Composer) obj, ((Number) obj2).intValue(), this.$$changed);
            case 2:
                return showResetPasswordButtons((AuthViewModel) this.$viewModel, (Composer) obj, ((Number) obj2).intValue(), this.$$changed);
            case 3:
                return showCodeEntryScreen((AuthViewModel) this.$viewModel, (Composer) obj, ((Number) obj2).intValue(), this.$$changed);
            default:
                return showWaitingForBotScreen((AuthViewModel) this.$viewModel, (Composer) obj, ((Number) obj2).intValue(), this.$$changed);
        }
    }

    /**
     * The int from invoke is unused; only $$changed | 1 reaches the screen, so for example 4
     * becomes 5.
     */
    public static Unit showCodeEntryScreen(AuthViewModel $viewModel, Composer composer, int i, int $$changed) {
        VpnScreensKt.codeEntryScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit showAuthScreen(AuthViewModel $viewModel, Composer composer, int i, int $$changed) {
        VpnScreensKt.authScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit showWaitingForBotScreen(AuthViewModel $viewModel, Composer composer, int i, int $$changed) {
        VpnScreensKt.waitingForBotScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit showResetPasswordButtons(AuthViewModel $viewModel, Composer composer, int i, int $$changed) {
        VpnScreensKt.resetPasswordButtons($viewModel, composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit showLoginForm(AuthViewModel $viewModel, Composer composer, int i, int $$changed) {
        VpnScreensKt.loginForm($viewModel, composer, J.d_2.X($$changed | 1));
        return Unit.INSTANCE;
    }
}
