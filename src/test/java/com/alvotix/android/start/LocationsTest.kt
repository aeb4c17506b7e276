package com.alvotix.android.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LocationsTest {
    @Test
    fun aPickedLocationShowsOnHomeAndTheRefreshMeasuresAgain() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        Screen.tap(activity, "Locations")
        Screen.await(activity, "Country or city")
        Screen.tap(activity, "Germany")
        Screen.await(activity, "Frankfurt")
        Screen.tap(activity, "Frankfurt")
        // Home names it in the UI's language, and not as an automatic pick.
        val home = Screen.await(activity, "Frankfurt")
        assertTrue(home.toString(), home.none { "Франкфурт" in it || "picked automatically" in it })

        // A slower server shows after the Locations header's refresh measures again. (The prober takes a slow
        // loopback connect on a busy machine as the ping; then it measures once more.)
        StandInApp.api!!.vpnServers.getValue("de").latencyMs = 400
        val measured = (1..3).any {
            Screen.tap(activity, "Locations")
            Screen.await(activity, "Refresh ping")
            Screen.tap(activity, "Refresh ping")
            Screen.tap(activity, "Home")
            Screen.until(activity, 10_000) { Screen.texts(activity).any { Regex("(\\d+) ms").find(it)?.groupValues?.get(1)?.toInt() in 400..2000 } }
        }
        assertTrue(Screen.texts(activity).toString(), measured)
    }
}
