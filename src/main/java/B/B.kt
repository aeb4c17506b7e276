// Join: R8 outlines of this shrunk package (a group change with its remembered slot).
package B

import androidx.compose.runtime.Composer

object p_2 {
    /** Ends the current group, starts the replace group [key] and returns its remembered value. */
    @JvmStatic fun f(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
