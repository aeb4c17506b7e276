/*
 * With no account signed in, the first screen must be the sign-in; Screen.await returns the shown
 * texts, so one wait checks both the Telegram and the Google buttons.
 */
package com.alvotix.android.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PhoneStartTest {
    @Test
    fun phoneStartsAtTheSignIn() {
        val shown = Screen.await(Screen.start(), "Continue with Telegram")
        assertTrue(shown.toString(), shown.any { "Continue with Google" in it })
    }
}
