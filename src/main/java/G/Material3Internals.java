// Join helper: material3's internal members that the joins of this package reach (public in bytecode, so from Java).
package G;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.NavigationBarTokens;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class Material3Internals {
    /** LocalColorScheme */
    public static ProvidableCompositionLocal<ColorScheme> localColorScheme() {
        return ColorSchemeKt.getLocalColorScheme();
    }

    /** The packed colour of a colour role, given as its token's position (from 1), as the shrunk code holds it */
    public static long fromToken(ColorScheme scheme, int token) {
        return ColorSchemeKt.fromToken(scheme, ColorSchemeKeyTokens.values()[token - 1]);
    }

    /** The scheme's cached default navigation bar item colours */
    public static NavigationBarItemColors navigationBarItemColors(ColorScheme scheme) {
        return scheme.getDefaultNavigationBarItemColorsCached$material3_release();
    }

    public static void setNavigationBarItemColors(ColorScheme scheme, NavigationBarItemColors colors) {
        scheme.setDefaultNavigationBarItemColorsCached$material3_release(colors);
    }

    /** The navigation bar's inactive icon and label colour roles, as token positions */
    public static int inactiveIconToken() {
        return NavigationBarTokens.INSTANCE.getInactiveIconColor().ordinal() + 1;
    }

    public static int inactiveLabelToken() {
        return NavigationBarTokens.INSTANCE.getInactiveLabelTextColor().ordinal() + 1;
    }
}
