// Join: shrunk androidx.credentials names of this package, pointed at the real library members.
package i1

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential

typealias m_2 = GetCredentialRequest
typealias l_2 = CustomCredential
typealias p_2 = GetPublicKeyCredentialOption
typealias s_2 = PublicKeyCredential

/** The credential manager's construction, whose value the shrunk code drops (each request makes its own). */
fun e_2() = Unit

object e_2 {
    /** CredentialManager.create(activity).getCredential(activity, request) */
    suspend fun a(activity: Activity, request: GetCredentialRequest): GetCredentialResponse =
        CredentialManager.create(activity).getCredential(activity, request)
}

/** GetCredentialResponse.credential */
val GetCredentialResponse.a get() = credential

/** CustomCredential.type */
val CustomCredential.a get() = type

/** CustomCredential.data */
val CustomCredential.b get() = data

/** PublicKeyCredential.authenticationResponseJson */
val PublicKeyCredential.c get() = authenticationResponseJson
