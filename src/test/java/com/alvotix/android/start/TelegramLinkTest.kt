/*
 * Checks that a telegram-auth deep link signs in only when its state matches the session state
 * saved beforehand. After seeding an account and saving "state-1", it opens the start screen with
 * a link carrying another state, then with one carrying "state-1", and checks the stored token
 * after each.
 */
package com.alvotix.android.start

import android.content.Intent
import android.net.Uri
import app.auth.TokenManager
import com.alvotix.android.core.connection.LogBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TelegramLinkTest {
    @Test
    fun telegramLinkSignsInOnlyWithItsState() {
        val tokens = TokenManager(RuntimeEnvironment.getApplication())
        val api = StandInApp.api!!
        api.addAccount(StandInApp.EMAIL, StandInApp.PASSWORD)
        val token = api.tokenFor(StandInApp.EMAIL)
        tokens.saveSession("state-1", System.currentTimeMillis())
        // The state here differs from the saved "state-1", so the test expects the screen to stay
        // on the Telegram button, no token stored and a log line saying the link was ignored.
        val wrong = Screen.start(Intent(Intent.ACTION_VIEW, Uri.parse("acmetunnel://telegram-auth?token=$token&state=other")))
        Screen.await(wrong, "Continue with Telegram")
        assertEquals(null, tokens.getToken())
        assertTrue(LogBuffer.snapshot().any { "telegram-auth link ignored" in it })

        val signed = Screen.start(Intent(Intent.ACTION_VIEW, Uri.parse("acmetunnel://telegram-auth?token=$token&state=state-1")))
        Screen.await(signed, "Tap to connect")
        assertEquals(token, tokens.getToken())
        assertNull(signed.pendingAuthToken.value)
    }
}
