package common

import androidx.compose.runtime.MutableState

/** Sets a dialog's or sheet's flag: kinds 9-11 open it (logout dialog, server sheet, routing sheet), the others close it. */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = kind in 9..11
    }
}
