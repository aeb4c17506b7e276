// Join: shrunk Google ID option names of this package, pointed at the real library classes; the server client id is
// the app's setting.
package M2

import com.alvotix.android.OrrisApp
import com.alvotix.android.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

private val serverClientId get() = OrrisApp.instance.getString(R.string.google_server_client_id)

/** A Google ID option over all the device's accounts */
fun a_2(): GetGoogleIdOption = GetGoogleIdOption.Builder().setServerClientId(serverClientId).setFilterByAuthorizedAccounts(false).build()

/** The "Sign in with Google" option */
fun b_2(): GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder(serverClientId).build()
