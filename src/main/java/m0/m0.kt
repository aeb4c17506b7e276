// Join: shrunk kotlin stdlib names of this package, pointed at the real library members they stand for.
package m0

object c_2 {
    /** Boxing.boxLong: the Long object of [value] */
    @JvmStatic fun m(value: Long): Long = value

    /** Result.failure(exception), boxed */
    @JvmStatic fun w(exception: Throwable): Any = Result.failure<Unit>(exception)
}
