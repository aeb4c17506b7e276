/*
 * In Settings, picks Russian and waits for the Russian Settings title, then picks the
 * follow-the-system option and expects the English "Send to support" text to return in this test
 * environment.
 */
package com.alvotix.android.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Screen
import stubs.SignedInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LanguageTest {
    @Test
    fun systemLanguageReturnsToTheDevicesAfterAForcedOne() {
        val activity = Screen.start()
        Screen.await(activity, "Tap to connect")
        Screen.tap(activity, "Settings")
        Screen.tap(activity, "Русский")
        Screen.await(activity, "Настройки")
        Screen.tap(activity, "Как в системе")
        Screen.await(activity, "Send to support")
    }
}
