/*
 * Compose lambdas for fixed sign-in labels and logo images, with one shared static instance per
 * screenIndex. invoke casts its arguments to a Composer and a Number and dispatches on screenIndex
 * to a static draw method. The text methods pass a Russian and an English string to
 * UiComponentsKt.localized, then pass the result to u1_2.b with the same remaining arguments each
 * time. The image methods pass a fixed resource id to VpnScreensKt.logoImage. Instances hold no
 * state but the index, so any caller can reuse the shared ones.
 */
package app.auth.login;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import G.u1_2;

import app.ui.UiComponentsKt;
import app.ui.connect.VpnScreensKt;

public final class ScreenLambda implements Function2 {
    /**
     * Index 4 is the logo image; the mapping from index to drawing lives only in the switch in
     * invoke.
     */
    public static final ScreenLambda logoIcon = new ScreenLambda(4);

    /**
     * Example for the skip check: flags 2 or 6 both have low bits 10, so drawing is skipped when
     * the composer allows it, while flags 0, 1 or 3 always draw.
     */
    public static final Unit showLogoIcon(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and composer.getSkipping() is true, drawing is skipped
        // and composer.skipToGroupEnd() is called instead. Every method here follows this shape.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VpnScreensKt.logoImage(2131099679, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public final int screenIndex;

    /**
     * Indexes 0 to 8 match the cases in invoke. A new instance needs one of those values, or it
     * falls into the default branch.
     */
    public ScreenLambda(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any index other than 0 to 7 takes the default branch, so 8 and any unlisted value draw
        // the email code hint.
        switch (this.screenIndex) {
            case 0:
                return showResetPasswordTitle((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return showEmailLabel((Composer) obj, ((Number) obj2).intValue());
            case 2:
                return showEmailCodeTitle((Composer) obj, ((Number) obj2).intValue());
            case 3:
                return showNewPasswordLabel((Composer) obj, ((Number) obj2).intValue());
            case 4:
                return showLogoIcon((Composer) obj, ((Number) obj2).intValue());
            case 5:
                return showBrandIcon((Composer) obj, ((Number) obj2).intValue());
            case 6:
                return showEmailHint((Composer) obj, ((Number) obj2).intValue());
            case 7:
                return showPasswordHint((Composer) obj, ((Number) obj2).intValue());
            default:
                return showEmailCodeHint((Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * emailLabel (1) and emailHint (6) draw the same localized text, as do emailCodeTitle (2) and
     * emailCodeHint (8). They remain separate instances with separate indexes.
     */
    public static final ScreenLambda emailLabel = new ScreenLambda(1);

    public static final Unit showEmailLabel(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the text strings vary between the text methods; every other argument to u1_2.b
            // is the same in all seven calls.
            u1_2.b(UiComponentsKt.localized("Почта", "Email", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda emailCodeTitle = new ScreenLambda(2);

    public static final Unit showEmailCodeTitle(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Код из письма", "Code from email", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda newPasswordLabel = new ScreenLambda(3);

    public static final Unit showNewPasswordLabel(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Новый пароль", "New password", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda brandIcon = new ScreenLambda(5);

    public static final Unit showBrandIcon(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Same as showLogoIcon but with a different resource id.
            VpnScreensKt.logoImage(2131099688, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda emailHint = new ScreenLambda(6);

    public static final Unit showEmailHint(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Почта", "Email", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda passwordHint = new ScreenLambda(7);

    public static final Unit showPasswordHint(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Пароль", "Password", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final ScreenLambda emailCodeHint = new ScreenLambda(8);
    /**
     * resetPasswordTitle takes index 0, the first case in invoke, though it is declared last.
     */
    public static final ScreenLambda resetPasswordTitle = new ScreenLambda(0);

    public static final Unit showEmailCodeHint(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Код из письма", "Code from email", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public static final Unit showResetPasswordTitle(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u1_2.b(UiComponentsKt.localized("Сбросить пароль", "Reset password", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
