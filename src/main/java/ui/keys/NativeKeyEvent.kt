package ui.keys

import android.view.KeyEvent

/**
 * A simple wrapper around [KeyEvent], to implement hashCode, equals and toString.
 */
@Suppress("INLINE_CLASS_DEPRECATED")
@JvmInline
value class NativeKeyEvent(val nativeKeyEvent: KeyEvent) {
    /**
     * Equality and hashCode come from the wrapped KeyEvent, because a value class compares its
     * single property.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
