// Stand-in for the device's credential provider (the Google account on the phone), which Robolectric lacks: a
// shadow of Android's CredentialManager that answers a Google ID request for [account] with an ID token that the
// API stand-in accepts, as Google would issue it; any other request finds no credential.
package stubs

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID
import java.util.concurrent.Executor

@Implements(value = CredentialManager::class, minSdk = 34)
class CredentialProviderStandIn {
    @Implementation
    protected fun getCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        val email = account
        val api = StandInApp.api
        val google = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
        if (google == null || email == null || api == null) {
            executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no credential")) }
            return
        }
        val idToken = "google-" + UUID.randomUUID()
        api.issueGoogleIdToken(idToken, email)
        val data = GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken).build().data
        executor.execute { callback.onResult(GetCredentialResponse(Credential(google.type, data))) }
    }

    companion object {
        /** The Google account on the device, if any. */
        var account: String? = null
    }
}
