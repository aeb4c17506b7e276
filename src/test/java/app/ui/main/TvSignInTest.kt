/*
 * Walks the TV device-code sign-in. DeviceCodeRequest fills the loading, code, URL and error
 * states from ApiClient. DeviceCodePoller then checks the code until it can hand a token to its
 * callback, or until it sets timedOut.
 */
package app.ui.main

import androidx.compose.runtime.mutableStateOf
import com.alvotix.android.OrrisApp
import kotlinx.coroutines.test.runTest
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

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TvSignInTest {
    @Test
    fun deviceCodeIsShownThenApprovedOnAnotherDevice() = runTest {
        val api = (RuntimeEnvironment.getApplication() as OrrisApp).apiClient
        val server = StandInApp.api!!
        val loading = mutableStateOf(true)
        val code = mutableStateOf<String?>(null)
        val url = mutableStateOf<String?>(null)
        val error = mutableStateOf<String?>(null)
        DeviceCodeRequest(api, loading, code, url, error)()
        assertFalse(loading.value)
        assertEquals(server.baseUrl + "device", url.value)

        server.addAccount("tv@example.com", "secret123")
        server.approveDevice(code.value!!, "tv@example.com")
        var token: String? = null
        val timedOut = mutableStateOf(false)
        // The device is approved before polling starts, so the first check already returns the
        // token.
        DeviceCodePoller(code, api, { token = it }, timedOut)()
        assertNotNull(token)
        assertFalse(timedOut.value)

        // The code serves once; polling it again ends as expired.
        DeviceCodePoller(code, api, { token = null }, timedOut)()
        // The second poller finds the code expired and sets timedOut without calling its callback,
        // so token keeps its first value.
        assertTrue(timedOut.value)
        assertNotNull(token)
    }
}
