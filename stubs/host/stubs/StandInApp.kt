// The app as tests and the start run it: OrrisApp against the stand-ins. Before the app starts, it opens a fresh
// API stand-in on this machine and points the app's "api_base_url" setting at it, and installs the AndroidKeyStore
// stand-in; SignedInApp also signs an account in, as an earlier sign-in would have.
package stubs

import app.auth.TokenManager
import app.net.HttpExecutor
import com.alvotix.android.OrrisApp

open class StandInApp : OrrisApp() {
    open val signedIn: Boolean get() = false

    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        api?.close()
        val server = ApiStandIn().also { api = it }
        getSharedPreferences("orris_settings", MODE_PRIVATE).edit()
            .putString(HttpExecutor.KEY_BASE_URL, server.baseUrl).commit()
        if (signedIn) {
            server.addAccount(EMAIL, PASSWORD)
            TokenManager(this).saveAccessToken(server.tokenFor(EMAIL))
        }
        super.onCreate()
    }

    companion object {
        /** The API stand-in of the app that started last. */
        var api: ApiStandIn? = null
        const val EMAIL = "user@example.com"
        const val PASSWORD = "secret1"
    }
}

class SignedInApp : StandInApp() {
    override val signedIn: Boolean get() = true
}
