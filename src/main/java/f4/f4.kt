// Join: shrunk kotlinx.coroutines names of this package, pointed at the real library members they stand for.
package f4

import kotlinx.coroutines.Dispatchers

object K_2 {
    /** Dispatchers.IO */
    val b get() = Dispatchers.IO
}
