// Join: shrunk androidx.lifecycle names of this package, pointed at the real library classes they stand for.
package U2

typealias d_2 = androidx.lifecycle.Lifecycle
