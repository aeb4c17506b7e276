package app.ui.main

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** A D-pad card's key handler: the remote's confirm key (Enter or centre) runs [onClick] when released. */
@Suppress("UNUSED_PARAMETER")
class ActionKeyHandler(private val kind: Int, private val onClick: () -> Any?) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyUp || (event.key != Key.Enter && event.key != Key.DirectionCenter)) return false
        onClick()
        return true
    }
}
