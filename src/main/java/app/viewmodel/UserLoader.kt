package app.viewmodel

class UserLoader(private val viewModel: VpnViewModel) {
    suspend fun run() {
        // Any failure is swallowed, and permissionRequest is then left unchanged, not cleared.
        val user = runCatching { viewModel.userRepository.getProfile() }
        if (user.isSuccess) {
            viewModel.permissionRequest.value = user.getOrNull()
        }
    }
}
