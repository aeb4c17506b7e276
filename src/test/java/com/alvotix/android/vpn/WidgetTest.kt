/*
 * Places one OrrisWidget through Robolectric's AppWidgetManager shadow and sets a connected state
 * in VpnStateHolder. It then checks that updateAll renders the status and server name, and that
 * the toggle broadcast starts the service with STOP_VPN.
 */
package com.alvotix.android.vpn

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import app.vpn.VpnState
import app.vpn.VpnStateHolder
import com.alvotix.android.R
import com.alvotix.android.data.model.ConnectionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.SignedInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WidgetTest {
    /**
     * Resets the shared holder so the CONNECTED state set here does not carry into other tests.
     */
    @After
    fun reset() = VpnStateHolder.update(VpnState())

    @Test
    fun widgetShowsTheStateAndToggles() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidgets(OrrisWidget::class.java, R.layout.widget, 1).single()
        VpnStateHolder.update(VpnState(status = ConnectionState.CONNECTED, itemName = "Frankfurt"))
        OrrisWidget.updateAll(app)
        val view = widgets.getViewFor(id)
        assertEquals("Connected", view.findViewById<TextView>(R.id.widget_status)!!.text.toString())
        assertEquals("Frankfurt", view.findViewById<TextView>(R.id.widget_server)!!.text.toString())

        // Its button broadcasts the toggle, which stops the running VPN.
        OrrisWidget().onReceive(app, Intent(app, OrrisWidget::class.java).setAction(OrrisWidget.ACTION_TOGGLE))
        // The receiver was a new instance holding nothing from the update above, so choosing
        // STOP_VPN rests on the CONNECTED status held in VpnStateHolder.
        assertEquals("com.alvotix.action.STOP_VPN", shadowOf(app).nextStartedService.action)
    }
}
