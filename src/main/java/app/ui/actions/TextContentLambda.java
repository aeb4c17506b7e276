/*
 * Composable text content with four layouts, selected by kind, that all show the stored string.
 * They are a scrollable secondary-coloured block, a wrapper nesting that block inside q0_2.c, an
 * order-total line offered in Russian and English, and a smaller plain text call. Each branch
 * checks the same skip condition before rendering.
 */
package app.ui.actions;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import C.q0_2;

import i18n.Localization;

import screens.VpnScreensKt;

import theme.AppColors;

public final class TextContentLambda implements Function2 {
    public final int kind;
    public final String text;

    public TextContentLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Shared skip check: the text renders unless changed & 3 is 2 and composer.B()
                // returns true.
                if ((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    I0.A_2 fontWeight = I0.n_2.g;
                    long fontSize = a.a_2.A(11);
                    long color = AppColors.textSecondary;
                    // The block becomes scrollable by wrapping the c_2.f modifier in
                    // verticalScroll with the state from VpnScreensKt.rememberScrollState, which
                    // is called on every non-skipped pass.
                    Modifier modifier = VpnScreensKt.verticalScroll(androidx.compose.foundation.layout.c_2.f(V.n_2.a, 0.0f, 420, 1), VpnScreensKt.rememberScrollState(composer));
                    String str = this.text;
                    G.u1_2.b(str, modifier, color, fontSize, null, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 130992);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    String label = this.text;
                    // Builds a new kind-0 lambda with the same text on each pass and hands it to
                    // R.f_2.b under key 259516503, so the nested block shows exactly this label.
                    q0_2.c(null, R.f_2.b(259516503, new TextContentLambda(label, 0), composer2), composer2, 48);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.B()) {
                    composer3.O();
                } else {
                    String amount = this.text;
                    // The amount is appended to both language variants before localization; for
                    // amount 499 the English variant reads Order total: 499.
                    String total = Localization.localized("Итоговая сумма заказа: " + amount, "Order total: " + amount, composer3);
                    G.u1_2.b(total, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.B()) {
                    composer4.O();
                } else {
                    // Unlike kind 0, this branch uses size a.a_2.A(10) with no modifier or colour
                    // and passes 1 where the other text calls pass 0.
                    long fontSize2 = a.a_2.A(10);
                    G.u1_2.b(this.text, null, 0L, fontSize2, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer4, 3072, 3072, 122870);
                }
                return Unit.INSTANCE;
        }
    }
}
