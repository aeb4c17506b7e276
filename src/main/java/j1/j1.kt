// Join: shrunk androidx.credentials exception names of this package.
package j1

typealias e_2 = androidx.credentials.exceptions.NoCredentialException
typealias a_2 = androidx.credentials.exceptions.GetCredentialCancellationException
