/*
 * Provides four composable bodies in one class, chosen by the type value set at construction: 0
 * shows a refresh icon, 1 a localized text label, 2 a search icon, and any other value a back
 * icon. Each body receives a Composer and an int. When the int's low two bits equal 2 and
 * composer.B() is true, the body only calls composer.O() and draws nothing. The refresh and search
 * vectors are built once and kept in static fields of other classes, so every instance and every
 * call reuses the same f_2 object.
 */
package app.ui.servers;

import G.Z_2;
import G.u1_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import c0.W_2;
import c0.w_2;

import i0.H_2;
import i0.e_2;
import i0.f_2;
import i0.g_2;

import ui.keys.c_2;

import theme.AppColors;

import app.ui.UiComponentsKt;

public final class NavIconLambdas implements Function2 {
    /**
     * Read only by the switch in invoke; values outside 0 to 3 fall to the default branch, the
     * same as 3.
     */
    public final int type;

    /**
     * These shared instances are the ones ComposableSingletons wraps; a new instance with the same
     * type behaves identically.
     */
    public static final NavIconLambdas REFRESH_ICON = new NavIconLambdas(0);
    public static final NavIconLambdas COUNTRY_ICON = new NavIconLambdas(1);
    public static final NavIconLambdas SEARCH_ICON = new NavIconLambdas(2);
    public static final NavIconLambdas BACK_ICON = new NavIconLambdas(3);

    public NavIconLambdas(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // Worked check: a second argument of 6 gives 6 & 3 = 2, so with composer.B() true
                // the branch ends after composer.O(). Values such as 1 or 3 give 1 or 3 and always
                // draw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // The icon is built on first use and cached.
                    f_2 refreshIcon = a.a_2.c;
                    if (refreshIcon == null) {
                        // The vector is named Filled.Refresh; the other constructor arguments are
                        // the same fixed values the search icon uses.
                        e_2 builder = new e_2("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = H_2.a;
                        W_2 brush = new W_2(w_2.b);
                        g_2 pathBuilder = new g_2(0);
                        // The pathBuilder calls and their arguments form one ordered sequence.
                        // Reordering or dropping any call changes the shape, and pathBuilder.a is
                        // read only after the last call.
                        pathBuilder.k(17.65f, 6.35f);
                        pathBuilder.e(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        pathBuilder.f(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        pathBuilder.m(3.57f, 8.0f, 7.99f, 8.0f);
                        pathBuilder.f(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        pathBuilder.h(-2.08f);
                        pathBuilder.f(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        pathBuilder.f(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.m(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder.f(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        pathBuilder.i(13.0f, 11.0f);
                        pathBuilder.h(7.0f);
                        pathBuilder.o(4.0f);
                        pathBuilder.j(-2.35f, 2.35f);
                        pathBuilder.d();
                        // e_2.a receives the finished path list together with the brush made from
                        // w_2.b, then builder.b() produces the f_2 that is cached on the next
                        // lines.
                        e_2.a(builder, pathBuilder.a, brush);
                        refreshIcon = builder.b();
                        a.a_2.c = refreshIcon;
                    }
                    // The content description comes from localized, which picks between the
                    // Russian and English strings using the composer; the tint is
                    // AppColors.refreshIconTint.
                    Z_2.Icon(refreshIcon, UiComponentsKt.localized("Обновить пинг", "Refresh ping", composer), null, AppColors.refreshIconTint, composer, 3072, 4);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                    break;
                } else {
                    // Only the localized label is supplied; every other Text argument is passed as
                    // null, zero or false, followed by the trailing int values.
                    u1_2.Text(UiComponentsKt.localized("Страна или город", "Country or city", composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.O();
                    break;
                } else {
                    // The icon is built on first use and cached.
                    f_2 searchIcon = android.support.v4.media.session.a_2.c;
                    if (searchIcon == null) {
                        e_2 builder = new e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = H_2.a;
                        W_2 brush = new W_2(w_2.b);
                        g_2 pathBuilder = new g_2(0);
                        pathBuilder.k(15.5f, 14.0f);
                        pathBuilder.h(-0.79f);
                        pathBuilder.j(-0.28f, -0.27f);
                        pathBuilder.e(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                        pathBuilder.e(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                        pathBuilder.l(3.0f, 5.91f, 3.0f, 9.5f);
                        pathBuilder.l(5.91f, 16.0f, 9.5f, 16.0f);
                        pathBuilder.f(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        pathBuilder.j(0.27f, 0.28f);
                        pathBuilder.p(0.79f);
                        pathBuilder.j(5.0f, 4.99f);
                        pathBuilder.i(20.49f, 19.0f);
                        pathBuilder.j(-4.99f, -5.0f);
                        pathBuilder.d();
                        pathBuilder.k(9.5f, 14.0f);
                        pathBuilder.e(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                        pathBuilder.l(7.01f, 5.0f, 9.5f, 5.0f);
                        pathBuilder.l(14.0f, 7.01f, 14.0f, 9.5f);
                        pathBuilder.l(11.99f, 14.0f, 9.5f, 14.0f);
                        pathBuilder.d();
                        e_2.a(builder, pathBuilder.a, brush);
                        searchIcon = builder.b();
                        android.support.v4.media.session.a_2.c = searchIcon;
                    }
                    // Unlike the refresh and back icons, no content description is passed here,
                    // and 0L sits in the tint position.
                    Z_2.Icon(searchIcon, null, null, 0L, composer3, 48, 12);
                    break;
                }
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.B()) {
                    composer4.O();
                    break;
                } else {
                    // The vector comes from c_2.A() rather than a local cache; the localized label
                    // and AppColors.backIconTint follow the same pattern as the refresh icon.
                    Z_2.Icon(c_2.A(), UiComponentsKt.localized("Назад", "Back", composer4), null, AppColors.backIconTint, composer4, 3072, 4);
                    break;
                }
        }
        return unit;
    }
}
