package com.alvotix.android

import android.content.Intent
import android.net.Uri
import app.auth.TokenManager
import com.alvotix.android.core.connection.LogBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp
import stubs.StandInApp

// Each test has a configuration of its own (its qualifiers), so each gets a fresh sandbox: Compose keeps the main
// thread's Choreographer for good, and Robolectric replaces that Choreographer between the tests of one sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AppStartTest {
    private fun start(intent: Intent? = null): MainActivity {
        Screen.stillAnimations()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().get()
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun phoneStartsAtTheSignIn() {
        val shown = Screen.await(start(), "Continue with Telegram")
        assertTrue(shown.toString(), shown.any { "Continue with Google" in it })
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun tvStartsAtTheDeviceCode() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.leanback", true)
        val activity = start()
        val api = StandInApp.api!!
        val code = Screen.await(activity, "enter the code").first { it.length == 6 && it.all(Char::isLetterOrDigit) }
        // The second device confirms the code for an account: the TV signs in and shows its home screen.
        api.addAccount(StandInApp.EMAIL, StandInApp.PASSWORD)
        api.approveDevice(code, StandInApp.EMAIL)
        Screen.await(activity, "Northwind Tunnel", timeoutMs = 20_000)
    }

    @Test
    @Config(application = SignedInApp::class, qualifiers = "en-rCA")
    fun signedInShowsTheTabsAndNavigates() {
        val activity = start()
        Screen.await(activity, "Tap to connect")
        for (tab in listOf("Locations", "Support", "Account", "Settings")) assertTrue(Screen.texts(activity).contains(tab))
        Screen.tap(activity, "Settings")
        Screen.await(activity, "Send to support")
        Screen.tap(activity, "Locations")
        Screen.await(activity, "Netherlands")
    }

    @Test
    @Config(qualifiers = "en-rAU")
    fun telegramLinkSignsInOnlyWithItsState() {
        val tokens = TokenManager(RuntimeEnvironment.getApplication())
        val api = StandInApp.api!!
        api.addAccount(StandInApp.EMAIL, StandInApp.PASSWORD)
        val token = api.tokenFor(StandInApp.EMAIL)
        tokens.saveSession("state-1", System.currentTimeMillis())
        val wrong = start(Intent(Intent.ACTION_VIEW, Uri.parse("acmetunnel://telegram-auth?token=$token&state=other")))
        Screen.await(wrong, "Continue with Telegram")
        assertEquals(null, tokens.getToken())
        assertTrue(LogBuffer.snapshot().any { "telegram-auth link ignored" in it })

        val signed = start(Intent(Intent.ACTION_VIEW, Uri.parse("acmetunnel://telegram-auth?token=$token&state=state-1")))
        Screen.await(signed, "Tap to connect")
        assertEquals(token, tokens.getToken())
        assertFalse(signed.pendingAuthToken.value != null)
    }
}
