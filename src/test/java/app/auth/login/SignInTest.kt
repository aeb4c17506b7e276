/*
 * Drives AuthViewModel the way the sign-in screen does, through numbered setters and actions.
 * AuthFieldUpdater(index, vm) sets a field; here 0 is the email, 1 the password, 2 the emailed
 * code, and 4 and 5 the reset code and new password. AuthActions(index, vm) runs an action. Each
 * test builds a fresh view model on the app's ApiClient and TokenManager against the server in
 * StandInApp.api. It then waits on the view model's state with waitUntil.
 */
package app.auth.login

import android.app.Activity
import app.i18n.AuthErrorMessages
import com.alvotix.android.OrrisApp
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
import stubs.StandInApp
import testdata.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInTest {
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server get() = StandInApp.api!!

    private fun viewModel() = AuthViewModel(app.apiClient, app.tokenManager)

    @Test
    fun registerWithEmailCodeThenSignIn() {
        val vm = viewModel()
        AuthFieldUpdater(0, vm)("new@example.com")
        AuthFieldUpdater(1, vm)("short")
        AuthActions(7, vm)() // to "create account"
        AuthActions(1, vm)()
        // The five-letter password is rejected synchronously with the minimum-length message,
        // since the test asserts without waiting.
        assertEquals(AuthErrorMessages.message(AuthErrorMessages.PasswordMin8), vm.errorMessage.value)

        AuthFieldUpdater(1, vm)("secret123")
        AuthActions(1, vm)()
        waitUntil { vm.submitting.value }
        // Once submitting is set, username holds the email for the code step.
        assertEquals("new@example.com", vm.username.value)

        AuthFieldUpdater(2, vm)("000000")
        AuthActions(3, vm)()
        // A wrong code clears codeSent and sets an error, and does not sign in.
        waitUntil { !vm.codeSent.value && vm.errorMessage.value != null }
        assertFalse(vm.loggedIn.value)

        AuthFieldUpdater(2, vm)(server.mailedCode("new@example.com")!!)
        AuthActions(3, vm)()
        waitUntil { vm.loggedIn.value }
        // The mailed code signs in and leaves a token in TokenManager.
        assertTrue(app.tokenManager.isLoggedIn())

        // Signing in again with a wrong password shows the server's message.
        val again = viewModel()
        AuthFieldUpdater(0, again)("new@example.com")
        AuthFieldUpdater(1, again)("secret999")
        AuthActions(1, again)()
        waitUntil { again.errorMessage.value != null }
        assertEquals("Invalid email or password", again.errorMessage.value)
    }

    @Test
    fun passwordReset() {
        server.addAccount("old@example.com", "secret123")
        val vm = viewModel()
        AuthFieldUpdater(0, vm)("old@example.com")
        // Action 6 opens the reset dialog for the typed email. The first action 8 sends the code
        // and starts the cooldown; the second, with code and new password filled in, sets the
        // password.
        AuthActions(6, vm)()
        assertTrue(vm.showDialog.value)
        AuthActions(8, vm)()
        waitUntil { vm.cooldown.value == 1 }
        AuthFieldUpdater(4, vm)(server.mailedCode("old@example.com")!!)
        AuthFieldUpdater(5, vm)("newsecret1")
        AuthActions(8, vm)()
        // The reset ends with showError set and the dialog closed, and the new password then signs
        // in.
        waitUntil { vm.showError.value }
        assertFalse(vm.showDialog.value)
        AuthFieldUpdater(1, vm)("newsecret1")
        AuthActions(1, vm)()
        waitUntil { vm.loggedIn.value }
    }

    @Test
    fun telegramLoginAndItsResumption() {
        server.addAccount("tg@example.com", "secret123")
        val vm = viewModel()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        kotlinx.coroutines.runBlocking { vm.startTelegramLogin(activity) }
        // Starting Telegram login launches an intent whose URI, without its query, is the bot's
        // link, and sets loginMethod to Telegram.
        assertEquals("https://t.me/orris_login_bot", shadowOf(activity).nextStartedActivity.data.toString().substringBefore('?'))
        assertEquals(LoginMethod.Telegram, vm.loginMethod.value)
        // The code and link state are kept in TokenManager's prefs, so a later view model can pick
        // the login up again.
        val code = app.tokenManager.prefs.getString("tg_login_code", null)!!
        assertTrue(app.tokenManager.prefs.contains("tg_link_state"))

        // The app restarts while the bot waits: a new view model resumes polling the saved code.
        vm.telegramJob!!.cancel()
        // Built while the code is still saved, the new view model is back in Telegram mode and
        // polls until the server confirms.
        val resumed = viewModel()
        assertEquals(LoginMethod.Telegram, resumed.loginMethod.value)
        server.confirmTelegram(code, "tg@example.com")
        waitUntil { resumed.loggedIn.value }
        assertEquals(LoginMethod.None, resumed.loginMethod.value)
        assertFalse(app.tokenManager.prefs.contains("tg_login_code"))

        // Signed out, a code older than five minutes is dropped instead.
        app.clearAllData()
        // A code saved 301 seconds ago, just past five minutes, is removed when the view model is
        // created, and the method stays None.
        app.tokenManager.saveLoginCode("OLD", System.currentTimeMillis() - 301_000)
        assertEquals(LoginMethod.None, viewModel().loginMethod.value)
        assertFalse(app.tokenManager.prefs.contains("tg_login_code"))
    }
}
