// Click and state helpers of the phone root.
package actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.devices.DevicesViewModel
import app.ui.screens.SupportAction

/** The saved initial value of "was signed in": the current sign-in flag. */
@Suppress("UNUSED_PARAMETER")
class ToggleStateAction(private val signedIn: MutableState<Boolean>, private val kind: Int) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(signedIn.value)
}

/** A device's Unlink button: closes its dialog and removes the device ([SupportAction]'s device removal). */
@Suppress("UNUSED_PARAMETER")
class DeviceAction(
    private val viewModel: DevicesViewModel,
    private val context: Context,
    private val hwid: String,
    private val dialog: MutableState<*>,
) : () -> Unit {
    override fun invoke() = SupportAction(viewModel, hwid, dialog, 6)()
}
