package com.alvotix.android.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class TabsTest {
    @Test
    fun signedInShowsTheTabsAndNavigates() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        for (tab in listOf("Locations", "Support", "Account", "Settings")) assertTrue(Screen.texts(activity).contains(tab))
        Screen.tap(activity, "Settings")
        Screen.await(activity, "Send to support")
        Screen.tap(activity, "Locations")
        Screen.await(activity, "Netherlands")
    }
}
