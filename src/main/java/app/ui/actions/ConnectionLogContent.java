/*
 * Composable content that shows the localized connection-log title as text, exposed as one shared
 * INSTANCE that ComposableCache wraps as lambda6.
 */
package app.ui.actions;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

import i18n.Localization;

public final class ConnectionLogContent implements kotlin.jvm.functions.Function2 {

    public static final ConnectionLogContent INSTANCE = new ConnectionLogContent();

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Skips only when changed & 3 equals 2 and the composer reports skipping; otherwise both
        // the Russian and English titles go to Localization.localized.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            G.u1_2.b(Localization.localized("Журнал подключения", "Connection log", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
