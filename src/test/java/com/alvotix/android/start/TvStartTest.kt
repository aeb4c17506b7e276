package com.alvotix.android.start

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
    }
}
