/*
 * Callback whose job is picked by kind: kinds 0 and 1 copy the focus flag into target, kind 2
 * draws content only while target holds true, and other kinds store a string.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class StateUpdater(
    val target: MutableState<*>,
    val kind: Int
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any) {
        when (kind) {
            0, 1 -> {
                val state = p1 as FocusState
                (target as MutableState<Any?>).value = state.isFocused
            }
            2 -> {
                val scope = p1 as ContentDrawScope
                // When target is false, drawContent is skipped, so the element is still laid out
                // but draws nothing.
                if (target.value as Boolean) {
                    scope.drawContent()
                }
            }
            else -> (target as MutableState<Any?>).value = p1 as String
        }
    }
}
