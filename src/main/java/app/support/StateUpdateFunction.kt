package app.support

import app.ui.DisposableHandle

/**
 * Function object bound to a [DeviceActions] state, picked by [caseIndex].
 */
class StateUpdateFunction(val state: DeviceActions, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Index 0 wraps state in a handle. Every other index stores p, which must be a String, into
     * inputText.
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> DisposableHandle(1, state)
        else -> { state.inputText.value = p as String; Unit }
    }
}
