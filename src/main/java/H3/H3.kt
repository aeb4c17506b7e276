// Join: shrunk kotlin stdlib names of this package, pointed at the real library members they stand for.
package H3

object F_2 {
    /** kotlin.Unit */
    @JvmField val a: Unit = Unit
}
