// Join: shrunk androidx.compose.foundation.lazy names of this package.
package t

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias t_2 = androidx.compose.foundation.lazy.LazyListState
