package app.ui.actions

import androidx.compose.runtime.MutableState
import app.auth.TokenManager

/** A token from the TV sign-in: saves it and shows the signed-in screens. */
@Suppress("UNUSED_PARAMETER")
class ActionCallback(private val tokenManager: TokenManager, private val kind: Int, private val signedIn: MutableState<Boolean>) :
    (String) -> Unit {
    override fun invoke(token: String) {
        tokenManager.saveToken(token)
        signedIn.value = true
    }
}
