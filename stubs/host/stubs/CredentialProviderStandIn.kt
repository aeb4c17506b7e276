// Stand-in for the device's credential provider (the Google account on the phone), which Robolectric lacks: a
// shadow of Android's CredentialManager that answers a Google ID request for [account] with an ID token that the
// API stand-in accepts, as Google would issue it, and a passkey request with an assertion over the server's challenge
// for [account]'s passkey, which it registers at the API stand-in as a passkey provider would; any other request
// finds no credential.
package stubs

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.PublicKeyCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.Base64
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
        val passkey = request.credentialOptions.firstOrNull { it.type == PublicKeyCredential.TYPE_PUBLIC_KEY_CREDENTIAL }
        if (passkey != null && email != null && api != null) {
            val options = JSONObject(passkey.credentialRetrievalData.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!)
            val id = "passkey-$email"
            api.addPasskey(id, email)
            val clientData = JSONObject().put("type", "webauthn.get").put("challenge", options.getString("challenge"))
                .put("origin", "https://" + options.getString("rpId")).toString()
            val assertion = JSONObject().put("id", id).put("rawId", id).put("type", "public-key").put("response",
                JSONObject().put("clientDataJSON", Base64.getUrlEncoder().withoutPadding().encodeToString(clientData.toByteArray())))
            val data = PublicKeyCredential(assertion.toString()).data
            executor.execute { callback.onResult(GetCredentialResponse(Credential(passkey.type, data))) }
            return
        }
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
