/*
 * Credential error tagged with the platform type string for a user cancel.
 */
package credential.errors;

public final class UserCanceledError extends CredentialError {
   public UserCanceledError(String message) {
      super(message, "android.credentials.GetCredentialException.TYPE_USER_CANCELED");
   }
}
