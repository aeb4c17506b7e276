// Join: a shrunk holder of androidx.compose.ui.focus modifiers, pointed at the real library members.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    /** Modifier.focusRequester(requester) */
    fun a(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)

    /** Modifier.onFocusChanged(onChanged) */
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onChanged: Function1<*, *>): Modifier = modifier.onFocusChanged(onChanged as (FocusState) -> Unit)
}
