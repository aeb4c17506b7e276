// Join: shrunk kotlin.jvm.functions names of this package (Function0/1/2/3), as the app's Kotlin uses them.
package U3

typealias a_2<R> = () -> R
typealias c_2<P, R> = (P) -> R
typealias e_2<P1, P2, R> = (P1, P2) -> R
typealias f_2 = (Any?, Any?, Any?) -> Any?
