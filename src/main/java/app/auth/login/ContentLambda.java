package app.auth.login;

import H3.F_2;

import J.p_2;

import U3.e_2;

import app.ui.connect.VpnScreensKt;

/**
 * One class for five login screens. kind selects the screen, and the view model and $$changed are
 * handed on unchanged apart from the bit set below.
 */
public final class ContentLambda implements e_2 {
    public final int $$changed;
    public final AuthViewModel $viewModel;
    public final int kind;

    /**
     * Arguments come in the order view model, $$changed, kind. Swapping the two ints would draw
     * the wrong screen.
     */
    public ContentLambda(AuthViewModel authViewModel, int i, int i2) {
        this.kind = i2;
        this.$viewModel = authViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return showAuthScreen((AuthViewModel) this.$viewModel, (p_2) obj, ((Number) obj2).intValue(), this.$$changed);
            case 1:
                return showLoginForm((AuthViewModel) this.$viewModel, (p_2) obj, ((Number) obj2).intValue(), this.$$changed);
            case 2:
                return showResetPasswordButtons((AuthViewModel) this.$viewModel, (p_2) obj, ((Number) obj2).intValue(), this.$$changed);
            case 3:
                return showCodeEntryScreen((AuthViewModel) this.$viewModel, (p_2) obj, ((Number) obj2).intValue(), this.$$changed);
            // Any kind other than 0 to 3 shows the waiting-for-bot screen.
            default:
                return showWaitingForBotScreen((AuthViewModel) this.$viewModel, (p_2) obj, ((Number) obj2).intValue(), this.$$changed);
        }
    }

    public static F_2 showCodeEntryScreen(AuthViewModel $viewModel, p_2 composer, int i, int $$changed) {
        // The lowest bit of $$changed is always set before it is passed on; for example, 4 becomes
        // 5. The int from invoke is never used.
        VpnScreensKt.codeEntryScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }

    public static F_2 showAuthScreen(AuthViewModel $viewModel, p_2 composer, int i, int $$changed) {
        VpnScreensKt.authScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }

    public static F_2 showWaitingForBotScreen(AuthViewModel $viewModel, p_2 composer, int i, int $$changed) {
        VpnScreensKt.waitingForBotScreen($viewModel, composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }

    public static F_2 showResetPasswordButtons(AuthViewModel $viewModel, p_2 composer, int i, int $$changed) {
        VpnScreensKt.resetPasswordButtons($viewModel, composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }

    public static F_2 showLoginForm(AuthViewModel $viewModel, p_2 composer, int i, int $$changed) {
        VpnScreensKt.loginForm($viewModel, composer, J.d_2.X($$changed | 1));
        return F_2.a;
    }
}
