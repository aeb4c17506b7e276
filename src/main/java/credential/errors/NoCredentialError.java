/*
 * Credential error tagged with the platform type string for no credential.
 */
package credential.errors;

public final class NoCredentialError extends CredentialError {
   public NoCredentialError(String message) {
      super(message, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL");
   }
}
