// Join: the shrunk library holder `a_2` of this package, pointed at the real library members it stands for.
package android.support.v4.media.session

object a_2 {
    /** kotlin.collections.listOf(element) */
    @JvmStatic fun K(element: Any?): List<Any?> = listOf(element)
}
