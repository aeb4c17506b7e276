/*
 * Runs one of five Context-bound side effects chosen by kind: opening the VPN settings screen,
 * requesting a pinned widget, opening either of two web pages, or toggling the VPN through
 * VpnStateHolder. Kinds 0 and 1 contain their own failures, while kinds 2 and 3 let any exception
 * from startActivity reach the caller.
 */
package app.ui.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alvotix.android.vpn.OrrisWidget;

import app.vpn.VpnStateHolder;

public final class IntentActions implements Function0 {
    public final int kind;
    public final Context context;

    public IntentActions(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Always builds kind 0; the column scope argument is not stored.
     */
    public IntentActions(androidx.compose.foundation.layout.ColumnScope source, Context context) {
        this.kind = 0;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                try {
                    context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                } catch (Throwable th) {
                    // Any Throwable from starting the settings screen goes to ResultKt.createFailure instead of
                    // reaching the caller.
                    ResultKt.createFailure(th);
                }
                return unit;
            case 1:
                // Touches OrrisWidget so its class is initialised before pinning.
                int defaultValue = OrrisWidget.DEFAULT_VALUE;
                try {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    // With a null manager nothing is requested and nothing is logged.
                    if (appWidgetManager != null) {
                        appWidgetManager.requestPinAppWidget(new ComponentName(context, OrrisWidget.class), null, null);
                    }
                } catch (Exception e) {
                    // Only Exception subclasses are caught here and logged as a warning; an Error
                    // still propagates, unlike in kind 0.
                    Log.w("OrrisWidget", "requestPin", e);
                }
                return unit;
            case 2:
                // Each VIEW intent is started directly with no added flags, and no exception it
                // raises is caught.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/AcmeTunnel_Support_bot")));
                return unit;
            case 3:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://acmetunnel.example/account")));
                return unit;
            default:
                kotlinx.coroutines.flow.StateFlow stateFlow = VpnStateHolder.getVpnState();
                // Every kind other than 0 to 3 lands here and toggles the connection through this
                // context.
                VpnStateHolder.toggle(context);
                return unit;
        }
    }
}
