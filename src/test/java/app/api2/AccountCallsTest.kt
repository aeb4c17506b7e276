/*
 * Runs ApiClient's account calls under Robolectric against the server held by StandInApp.api. It
 * covers email sign-up, verification and password reset, then Telegram, device-code, Google and
 * passkey sign-ins, and the per-account device limit. Each test calls ApiClient directly inside
 * runBlocking and reads mailed codes back from the server. It checks either the results or the
 * thrown ApiException's status code, error code and message, which failure turns into a value.
 */
package app.api2

import com.alvotix.android.OrrisApp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StandInApp
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AccountCallsTest {
    private val api get() = (RuntimeEnvironment.getApplication() as OrrisApp).apiClient
    private val server get() = StandInApp.api!!

    /**
     * Runs the call and returns what it threw, cast to ApiException. A call that succeeds yields
     * null, and the cast then fails, so the test fails too.
     */
    private fun failure(call: suspend () -> Unit): ApiException =
        runBlocking { runCatching { call() }.exceptionOrNull() as ApiException }

    /** A call that the screens make through ApiClient.request. */
    private suspend fun post(path: String, vararg fields: Pair<String, String>) =
        api.request("POST", path, JsonObject(fields.associate { it.first to JsonPrimitive(it.second) }), auth = false)

    @Test
    fun registerVerifyLoginAndResetPassword() = runBlocking {
        val email = "new@example.com"
        // A new address is registered unverified, so sign-in must wait for the emailed code.
        assertTrue(api.register(email, "secret1").requiresVerification)
        // A wrong code is refused with status 400.
        assertEquals(400, failure { api.verifyEmail(email, "000000x") }.statusCode)
        post("auth/resend-code", "email" to email)
        // The code is read back from the server after the resend, so verification succeeds and
        // returns a token.
        val verified = api.verifyEmail(email, server.mailedCode(email)!!)
        assertTrue(verified.success)
        assertNotNull(verified.token)

        assertTrue(api.login(email, "secret1").success)
        val wrong = failure { api.login(email, "secret2") }
        assertEquals(401, wrong.statusCode)
        assertEquals("Invalid email or password", wrong.message)
        // Registering an address that already exists is refused with 409.
        assertEquals(409, failure { api.register(email, "secret1") }.statusCode)

        post("auth/password-reset/request", "email" to email)
        // A reset code that does not match fails with the error code INVALID_CODE and leaves the
        // password unchanged.
        assertEquals("INVALID_CODE", failure { api.confirmPasswordReset(email, "1", "secret3") }.errorCode)
        api.confirmPasswordReset(email, server.mailedCode(email)!!, "secret3")
        // Once the mailed code sets the new password, the old one gets 401.
        assertEquals(401, failure { api.login(email, "secret1") }.statusCode)
        assertTrue(api.login(email, "secret3").success)
    }

    @Test
    fun codeGoogleAndPasskeySignIns() = runBlocking {
        server.addAccount("tv@example.com", "secret1")
        // Telegram stays pending until the server confirms the code. One check then returns the
        // token, and every later check reports the code expired.
        val tg = api.requestTelegramLoginCode()
        assertEquals("pending", api.checkTelegram(tg.code).status)
        server.confirmTelegram(tg.code, "tv@example.com")
        assertNotNull(api.checkTelegram(tg.code).token)
        assertEquals("expired", api.checkTelegram(tg.code).status)

        val device = api.requestDeviceCode()
        // The verification URL is the server's base URL followed by device.
        assertEquals(server.baseUrl + "device", device.verificationUrl)
        server.approveDevice(device.code, "tv@example.com")
        val check = api.checkDevice(device.code)
        assertEquals("approved", check.status)
        assertNotNull(check.token)

        // An ID token that the server never issued is refused with 401.
        assertEquals(401, failure { api.loginWithGoogle("forged") }.statusCode)
        server.issueGoogleIdToken("google-token", "g@example.com")
        assertEquals("g@example.com", api.loginWithGoogle("google-token").user!!.email)

        server.addPasskey("cred-1", "tv@example.com")
        // The challenge is cut out of the options JSON with a regex. credential then wraps it in
        // base64url clientDataJSON under the registered credential id.
        val challenge = Regex("\"challenge\":\"([^\"]+)\"").find(api.getPasskeyLoginOptions())!!.groupValues[1]
        fun credential(challenge: String) = """{"id":"cred-1","response":{"clientDataJSON":"${
            Base64.getUrlEncoder().encodeToString("""{"challenge":"$challenge"}""".toByteArray())}"}}"""
        assertTrue(api.loginWithPasskey(credential(challenge)).success)
        // A challenge serves once.
        assertEquals(401, failure { api.loginWithPasskey(credential(challenge)) }.statusCode)
    }

    @Test
    fun deviceLimitAndProfile() = runBlocking {
        server.addAccount("many@example.com", "secret1")
        // The access token is saved so that the profile and device calls below run as this
        // account.
        val login = api.login("many@example.com", "secret1")
        (RuntimeEnvironment.getApplication() as OrrisApp).tokenManager.saveAccessToken(login.token!!)
        assertEquals("many@example.com", api.getProfile().email)
        // This app's own sign-in is the account's first device, listed under appInfo.hwid.
        assertEquals(listOf(api.appInfo.hwid), api.getDevices().devices.map { it.hwid })
        // Other devices fill the limit of three; a fourth is refused until one is removed.
        fun otherDevice(n: Int) = arrayOf("email" to "many@example.com", "password" to "secret1", "device_id" to "other-$n")
        for (n in 1..2) post("auth/login", *otherDevice(n))
        val limited = failure { post("auth/login", *otherDevice(3)) }
        assertEquals("DEVICE_LIMIT", limited.errorCode)
        // deleteDevice returns the remaining list, so other-1 is gone and other-2 follows this
        // app.
        assertEquals(listOf(api.appInfo.hwid, "other-2"), api.deleteDevice("other-1").devices.map { it.hwid })
        assertFalse(api.getDevices().devices.any { it.hwid == "other-1" })
    }
}
