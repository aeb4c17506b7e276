package com.alvotix.android.start

import android.app.Activity
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TvStartTest {
    @Test
    fun tvStartsAtTheDeviceCode() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.leanback", true)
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
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        Screen.texts(activity)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        Screen.texts(activity)
        assertEquals("com.alvotix.action.START_VPN", shadowOf(activity.application).nextStartedService?.action)
    }
}
