// Join: an R8 outline of the Compose Updater under this shrunk name, pointed at the real members it stands for.
// Inline: Robolectric loads kotlin.* classes outside its sandbox, so this class itself must not reach Compose.
package kotlin.jvm.internal

import androidx.compose.runtime.Composer

object q_2 {
    /** Updater.set's update: remembers [value] and applies [setter] with [argument] to the node being emitted. */
    @Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
    inline fun j(value: Int, composer: Composer, argument: Any?, noinline setter: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(argument, setter as Any?.(Any?) -> Unit)
    }
}
