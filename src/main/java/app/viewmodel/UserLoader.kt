/*
 * Fetches the profile once and publishes it in permissionRequest; a failed fetch is swallowed and
 * leaves the earlier value in place.
 */
package app.viewmodel

class UserLoader(private val viewModel: VpnViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val user = runCatching { viewModel.userRepository.getProfile() }
        if (user.isSuccess) {
            viewModel.permissionRequest.value = user.getOrNull()
        }
    }
}
