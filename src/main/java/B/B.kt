// Join: R8 outlines of this shrunk package (a group change with its remembered slot; a string join).
package B

import androidx.compose.runtime.Composer
import J.p

object p_2 {
    /** Ends the current group, starts the replace group [key] and returns its remembered value. */
    @JvmStatic fun f(composer: Composer, isNode: Boolean, key: Int): Any? {
        composer.p(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** a + b */
    @JvmStatic fun k(a: String, b: String): String = a + b
}
