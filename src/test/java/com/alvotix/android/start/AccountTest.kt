package com.alvotix.android.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class AccountTest {
    @Test
    fun aRefusedOrderShowsItsReason() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        Screen.tap(activity, "Account")
        Screen.await(activity, "Renew")
        Screen.tap(activity, "Renew")
        Screen.await(activity, "Month")
        // The plan goes off sale while the list shows it.
        StandInApp.api!!.withdrawPlan("month")
        Screen.tap(activity, "Month")
        Screen.await(activity, "Unknown plan")
    }
}
