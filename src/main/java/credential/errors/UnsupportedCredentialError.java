/*
 * Credential error tagged with the androidx type string for an unsupported get-credential request.
 */
package credential.errors;

public final class UnsupportedCredentialError extends CredentialError {
   public UnsupportedCredentialError(String message) {
      super(message, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
   }
}
