/*
 * Builds, once when the class loads, a fixed set of Compose lambda objects for the sign-in
 * screens. Each one comes from a call to R.a_2.a with an int key, a ScreenLambda or ButtonLambda
 * instance and false. The ScreenLambda instances draw text labels or logo images; the ButtonLambda
 * ones appear here by name only. Callers read these public static fields instead of building their
 * own, so every use of an entry shares one object.
 */
package app.auth.login;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Abstract and holding only statics, so it serves as a holder and is never instantiated directly.
 */
public abstract class AuthComposables {
    public static final ComposableLambda brandLambda;
    public static final ComposableLambda buttonLambda;
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda emailCodeHintLambda;
    public static final ComposableLambda emailCodeTitleLambda;
    public static final ComposableLambda emailHintLambda;
    public static final ComposableLambda emailLabelLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda logoLambda;
    public static final ComposableLambda newPasswordLabelLambda;
    public static final ComposableLambda passwordHintLambda;
    public static final ComposableLambda resetTitleLambda;
    public static final ComposableLambda sectionLambda;
    public static final ComposableLambda spacerLambda;
    public static final ComposableLambda topBarLambda;
    /** The names that the sign-in screens use for two of them */
    public static final ComposableLambda forgotPasswordLabelLambda;
    public static final ComposableLambda dismissLabelLambda;

    static {
        topBarLambda = R.a_2.a(1706158800, ButtonLambda.turnOffButton, false);
        ScreenLambda screenLambda = ScreenLambda.logoIcon;
        logoLambda = R.a_2.a(25102025, screenLambda, false);
        ScreenLambda screenLambda2 = ScreenLambda.brandIcon;
        brandLambda = R.a_2.a(2075976306, screenLambda2, false);
        ScreenLambda screenLambda3 = ScreenLambda.emailHint;
        emailHintLambda = R.a_2.a(603835942, screenLambda3, false);
        ScreenLambda screenLambda4 = ScreenLambda.passwordHint;
        passwordHintLambda = R.a_2.a(-106477937, screenLambda4, false);
        // The field name and the wrapped instance differ here: sectionLambda wraps
        // ButtonLambda.forgotPasswordButton, and the same holds for buttonLambda, footerLambda,
        // dividerLambda and spacerLambda, so go by the wrapped instance to tell what each shows.
        sectionLambda = R.a_2.a(358215203, ButtonLambda.forgotPasswordButton, false);
        buttonLambda = R.a_2.a(-8393565, ButtonLambda.passkeyButton, false);
        ScreenLambda screenLambda5 = ScreenLambda.emailCodeHint;
        emailCodeHintLambda = R.a_2.a(-1009389256, screenLambda5, false);
        footerLambda = R.a_2.a(1850276891, ButtonLambda.resendCodeButton, false);
        dividerLambda = R.a_2.a(-263405870, ButtonLambda.backButton, false);
        spacerLambda = R.a_2.a(-1887628454, ButtonLambda.cancelButton, false);
        ScreenLambda screenLambda6 = ScreenLambda.resetPasswordTitle;
        resetTitleLambda = R.a_2.a(-2125633419, screenLambda6, false);
        ScreenLambda screenLambda7 = ScreenLambda.emailLabel;
        emailLabelLambda = R.a_2.a(-1556488375, screenLambda7, false);
        ScreenLambda screenLambda8 = ScreenLambda.emailCodeTitle;
        emailCodeTitleLambda = R.a_2.a(-1582853152, screenLambda8, false);
        ScreenLambda screenLambda9 = ScreenLambda.newPasswordLabel;
        newPasswordLabelLambda = R.a_2.a(-1793599031, screenLambda9, false);
        // These two are aliases, the very same objects as sectionLambda and spacerLambda, so
        // identity comparisons between them hold. They must stay after those assignments, since
        // Java rejects reading a blank static final before it is set.
        forgotPasswordLabelLambda = sectionLambda;
        dismissLabelLambda = spacerLambda;
    }
}
