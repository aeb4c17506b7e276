/*
 * Composable text bodies for the dialogs, one class selected by kind. The constants AMOUNT_DUE,
 * CHOOSE_PLAN, UNLINK_DEVICE, SIGN_OUT and SIGN_OUT_VPN are kinds 0 to 4, and ComposableSingletons
 * wraps each one into a ComposableLambda. invoke switches on kind, asks UiComponentsKt.localized
 * for a Russian/English pair, and passes the resulting string, the composer and otherwise constant
 * arguments to u1_2.b.
 */
package app.devices;

import G.u1_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.ui.UiComponentsKt;

public final class DialogTextContent implements kotlin.jvm.functions.Function2 {
    /**
     * ComposableSingletons passes these shared instances, not new ones, so the same objects back
     * every dialog that uses them.
     */
    public static final DialogTextContent AMOUNT_DUE = new DialogTextContent(0);
    public static final DialogTextContent CHOOSE_PLAN = new DialogTextContent(1);
    public static final DialogTextContent UNLINK_DEVICE = new DialogTextContent(2);
    public static final DialogTextContent SIGN_OUT = new DialogTextContent(3);
    public static final DialogTextContent SIGN_OUT_VPN = new DialogTextContent(4);
    /**
     * Set once in the constructor. Only 0 to 3 have their own case; every other value falls
     * through to the default.
     */
    public final int kind;

    public DialogTextContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.kind) {
            // Each case declares its own Composer variable because the switch shares one scope.
            // composerArg must be a Composer and flags a Number, or the casts throw.
            case 0:
                Composer composer = (Composer) composerArg;
                // Every case emits its text unless the low two bits of flags are 2 and
                // composer.getSkipping() returns true; then only skipToGroupEnd() runs.
                if ((((Number) flags).intValue() & 3) != 2 || !composer.getSkipping()) {
                    u1_2.b(UiComponentsKt.localized("Сумма к оплате", "Amount due", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    u1_2.b(UiComponentsKt.localized("Выберите тариф", "Choose a plan", composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    u1_2.b(UiComponentsKt.localized("Отвязать устройство?", "Unlink device?", composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    u1_2.b(UiComponentsKt.localized("Выход", "Sign out", composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The default serves kind 4, SIGN_OUT_VPN, and also any out-of-range kind: a
            // DialogTextContent built with 7 or -1 shows this same sign-out message. A new kind
            // therefore needs a new case above the default.
            default:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) flags).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    u1_2.b(UiComponentsKt.localized("Выйти из аккаунта? VPN останется включённым, чтобы можно было снова войти через Telegram. Отключить его можно на экране входа.", "Sign out? VPN stays on so you can sign in again with Telegram. You can turn it off on the sign-in screen.", composer5), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
