package com.alvotix.android.start

import com.alvotix.android.OrrisApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class TabsTest {
    @Test
    fun signedInShowsTheTabsAndNavigates() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        // Each label must match a shown text exactly.
        for (tab in listOf("Locations", "Support", "Account", "Settings")) assertTrue(Screen.texts(activity).contains(tab))
        Screen.tap(activity, "Settings")
        Screen.await(activity, "Send to support")
        Screen.tap(activity, "Locations")
        Screen.await(activity, "Germany")
        Screen.tap(activity, "Account")
        Screen.await(activity, StandInApp.EMAIL)

        // A reply that arrives while another tab shows reaches the Support tab's badge; opening the chat marks it
        // read on the server.
        val api = StandInApp.api!!
        // The badge is checked as absent first, so a later "1" can only come from the reply.
        assertFalse("1" in Screen.texts(activity))
        api.supportReply(StandInApp.EMAIL, "Hello, how can we help?")
        // Polls for up to 15 seconds for the badge.
        assertTrue(Screen.until(activity, 15_000) { "1" in Screen.texts(activity) })
        Screen.tap(activity, "Support")
        Screen.await(activity, "Hello, how can we help?")
        Screen.await(activity, "Attach file")
        // The read mark reaches the server asynchronously, so the test waits up to 10 seconds
        // before asserting.
        Screen.until(activity, 10_000) { api.unread(StandInApp.EMAIL) == 0 }
        assertEquals(0, api.unread(StandInApp.EMAIL))

        // The server refuses the account's token: its data goes and the sign-in shows.
        val app = activity.application as OrrisApp
        api.revokeTokens(StandInApp.EMAIL)
        // Opening Account sends a request that the server now refuses.
        Screen.tap(activity, "Account")
        Screen.await(activity, "Continue with Telegram")
        assertNull(app.tokenManager.getToken())
        assertNull(app.statusFlow.value)
    }
}
