package com.alvotix.android.start

import android.app.Activity
import android.view.KeyEvent
import app.vpn.VpnStateHolder
import com.alvotix.android.data.model.ConnectionState
import com.alvotix.android.vpn.AlvoTixService
import libv2ray.CoreController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.StandInApp
import stubs.TunStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [TunStandIn::class])
class TvStartTest {
    @Test
    fun tvStartsAtTheDeviceCode() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.leanback", true)
        RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
        val activity = Screen.start()
        val api = StandInApp.api!!
        val code = Screen.await(activity, "enter the code").first { it.length == 6 && it.all(Char::isLetterOrDigit) }
        // The second device confirms the code for an account: the TV signs in and shows its home screen.
        api.addAccount(StandInApp.EMAIL, StandInApp.PASSWORD)
        api.approveDevice(code, StandInApp.EMAIL)
        Screen.await(activity, "Northwind Tunnel", timeoutMs = 20_000)

        // The remote's centre key on the power button (focused when the screen opens): Android asks for the VPN
        // permission, and once it is given the service starts.
        Screen.await(activity, "Auto")
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        Screen.texts(activity)
        val start = shadowOf(activity.application).nextStartedService
        assertEquals("com.alvotix.action.START_VPN", start?.action)

        // Connected, the split-tunnelling sheet, in the UI's language, saves Russia, and the running tunnel restarts
        // with that routing.
        val service = Robolectric.buildService(AlvoTixService::class.java, start).create().startCommand(0, 1)
        assertTrue(Screen.until(activity) { VpnStateHolder.state.value.status == ConnectionState.CONNECTED })
        Screen.focus(activity, "Split tunnelling")
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        Screen.await(activity, "Kazakhstan")
        Screen.tap(activity, "Russia")
        Screen.tap(activity, "Continue")
        service.withIntent(shadowOf(activity.application).nextStartedService).startCommand(0, 2)
        assertTrue(Screen.until(activity) { "domain:vk.com" in CoreController.lastConfig.orEmpty() && VpnStateHolder.state.value.status == ConnectionState.CONNECTED })
        service.destroy()
    }

    private fun press(activity: Activity, key: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        Screen.texts(activity)
    }
}
