// Join: a shrunk holder of androidx.compose.ui.input.key modifiers, pointed at the real library member.
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

object a_2 {
    /** Modifier.onKeyEvent(onKeyEvent) */
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, onKeyEvent: Function1<*, *>): Modifier = modifier.onKeyEvent(onKeyEvent as (KeyEvent) -> Boolean)
}
