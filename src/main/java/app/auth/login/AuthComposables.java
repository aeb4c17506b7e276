package app.auth.login;

import R.a_2;

/**
 * Holds one wrapper per piece of login content. Each pairs a shared lambda instance with its own
 * fixed integer key, and no two keys are the same.
 */
public abstract class AuthComposables {
    public static final a_2 brandLambda;
    public static final a_2 buttonLambda;
    public static final a_2 dividerLambda;
    public static final a_2 emailCodeHintLambda;
    public static final a_2 emailCodeTitleLambda;
    public static final a_2 emailHintLambda;
    public static final a_2 emailLabelLambda;
    public static final a_2 footerLambda;
    public static final a_2 logoLambda;
    public static final a_2 newPasswordLabelLambda;
    public static final a_2 passwordHintLambda;
    public static final a_2 resetTitleLambda;
    public static final a_2 sectionLambda;
    public static final a_2 spacerLambda;
    public static final a_2 topBarLambda;

    static {
        // Field names do not always describe what they wrap. topBarLambda holds turnOffButton,
        // sectionLambda forgotPasswordButton, buttonLambda passkeyButton, footerLambda
        // resendCodeButton, dividerLambda backButton and spacerLambda cancelButton.
        topBarLambda = new a_2(1706158800, ButtonLambda.turnOffButton, false);
        // ScreenLambda's constants come from its own static initializer. Java runs it on first
        // access and it never reads this class, so none of them is null here.
        ScreenLambda screenLambda = ScreenLambda.logoIcon;
        logoLambda = new a_2(25102025, screenLambda, false);
        ScreenLambda screenLambda2 = ScreenLambda.brandIcon;
        brandLambda = new a_2(2075976306, screenLambda2, false);
        ScreenLambda screenLambda3 = ScreenLambda.emailHint;
        emailHintLambda = new a_2(603835942, screenLambda3, false);
        ScreenLambda screenLambda4 = ScreenLambda.passwordHint;
        passwordHintLambda = new a_2(-106477937, screenLambda4, false);
        sectionLambda = new a_2(358215203, ButtonLambda.forgotPasswordButton, false);
        buttonLambda = new a_2(-8393565, ButtonLambda.passkeyButton, false);
        ScreenLambda screenLambda5 = ScreenLambda.emailCodeHint;
        emailCodeHintLambda = new a_2(-1009389256, screenLambda5, false);
        footerLambda = new a_2(1850276891, ButtonLambda.resendCodeButton, false);
        dividerLambda = new a_2(-263405870, ButtonLambda.backButton, false);
        spacerLambda = new a_2(-1887628454, ButtonLambda.cancelButton, false);
        ScreenLambda screenLambda6 = ScreenLambda.resetPasswordTitle;
        resetTitleLambda = new a_2(-2125633419, screenLambda6, false);
        ScreenLambda screenLambda7 = ScreenLambda.emailLabel;
        emailLabelLambda = new a_2(-1556488375, screenLambda7, false);
        ScreenLambda screenLambda8 = ScreenLambda.emailCodeTitle;
        emailCodeTitleLambda = new a_2(-1582853152, screenLambda8, false);
        ScreenLambda screenLambda9 = ScreenLambda.newPasswordLabel;
        newPasswordLabelLambda = new a_2(-1793599031, screenLambda9, false);
    }
}
