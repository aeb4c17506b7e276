/*
 * Modifier node that wraps each platform KeyEvent in a NativeKeyEvent and passes it to the
 * matching callback; an unset callback reports the event as not handled.
 */
package ui.keys

import android.view.KeyEvent
import modifier.ModifierNode

class KeyInputNode : ModifierNode(), KeyEventNode {

    var onPreKeyEvent: ((NativeKeyEvent) -> Boolean)? = null
    var onKeyEvent: ((NativeKeyEvent) -> Boolean)? = null

    override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent?.invoke(NativeKeyEvent(event)) ?: false

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreKeyEvent?.invoke(NativeKeyEvent(event)) ?: false
}
