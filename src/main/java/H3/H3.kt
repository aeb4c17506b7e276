// Join: shrunk kotlin stdlib names of this package, pointed at the real library members they stand for.
package H3

/** NoWhenBranchMatchedException, and the exception that R8 merged with it */
class g_2 @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

object F_2 {
    /** kotlin.Unit */
    @JvmField val a: Unit = Unit
}
