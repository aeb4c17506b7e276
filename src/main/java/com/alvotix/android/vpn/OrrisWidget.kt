package com.alvotix.android.vpn

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.helpers.AppUtils
import app.vpn.VpnStateHolder

/** The home-screen widget: the VPN's state and location, and a button that turns it on or off. */
class OrrisWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        AppUtils.updateWidgetViews(context, appWidgetManager, appWidgetIds)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_TOGGLE) VpnStateHolder.toggle(context)
    }

    companion object {
        const val ACTION_TOGGLE = "com.alvotix.action.WIDGET_TOGGLE"

        /** No widget id */
        @JvmField val DEFAULT_VALUE = AppWidgetManager.INVALID_APPWIDGET_ID

        /** Redraws every placed widget. */
        @JvmStatic fun updateAll(context: Context) = AppUtils.updateAllWidgets(context)
    }
}
