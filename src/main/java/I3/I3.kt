// Join: shrunk kotlin.collections names of this package, pointed at the real library members they stand for.
package I3

object G_2 {
    /** setOf(*elements) */
    @JvmStatic fun R(elements: Array<Any?>): Set<Any?> = setOf(*elements)
}

object m_2 {
    /** listOf(*elements) */
    @JvmStatic fun <T> a0(elements: Array<T>): List<T> = listOf(*elements)
}

object l_2 {
    /** firstOrNull() */
    @JvmStatic fun m0(list: List<*>): Any? = list.firstOrNull()

    /** first() */
    @JvmStatic fun l0(list: List<*>): Any? = list.first()
}
