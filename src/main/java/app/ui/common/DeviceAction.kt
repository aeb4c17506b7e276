package app.ui.common

import androidx.compose.runtime.MutableState
import com.alvotix.android.data.model.DeviceInfo

/** A device row's Unlink button: asks to confirm (the device and whether it is this one go to [confirm]). */
class DeviceAction(private val info: DeviceInfo, private val isCurrent: Boolean, private val confirm: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (confirm as MutableState<Pair<String, Boolean>?>).value = Pair(info.hwid, isCurrent)
    }
}
