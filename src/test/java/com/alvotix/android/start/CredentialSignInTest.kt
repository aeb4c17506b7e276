/*
 * UI test with a shadowed credential provider whose static account field picks which account the
 * next sign-in returns. It signs in through the Google button, reaches home, and signs out through
 * the confirmation. It then tries a passkey for an account marked unverified, which must show
 * "Passkey error", and finally a passkey for the first account, which must reach home again. The
 * field is set before each tap, so the steps depend on this order.
 */
package com.alvotix.android.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.CredentialProviderStandIn
import stubs.Screen
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [CredentialProviderStandIn::class])
class CredentialSignInTest {
    @Test
    fun googleSignInThenSignOutThenPasskey() {
        CredentialProviderStandIn.account = "google.user@example.com"
        val activity = Screen.start()
        Screen.await(activity, "Continue with Google")
        Screen.tap(activity, "Continue with Google")
        Screen.await(activity, "Tap to connect", timeoutMs = 20_000)

        // Signing out after a sign-in on the screen ends on the sign-in screen.
        Screen.tap(activity, "Account")
        Screen.await(activity, "Sign out")
        Screen.tap(activity, "Sign out")
        Screen.await(activity, "VPN stays on")
        // The second tap hits the confirmation that appears with the "VPN stays on" text.
        Screen.tap(activity, "Sign out")
        Screen.await(activity, "Continue with Google")

        // A passkey whose account has no confirmed e-mail signs nobody in, and says so.
        StandInApp.api!!.addAccount("unconfirmed@example.com", "secret1").verified = false
        CredentialProviderStandIn.account = "unconfirmed@example.com"
        Screen.tap(activity, "Sign in with passkey")
        Screen.await(activity, "Passkey error")

        CredentialProviderStandIn.account = "google.user@example.com"
        Screen.tap(activity, "Sign in with passkey")
        Screen.await(activity, "Tap to connect", timeoutMs = 20_000)
    }
}
